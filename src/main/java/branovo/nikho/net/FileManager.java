/*
 * Keeps config.yml and data.yml from the plugin's data folder in memory as YAML configurations,
 * and fills placeholder text for players. Construction reads each file from disk and attaches the
 * jar's bundled copy of the same name as defaults. It then turns on copyDefaults and saves, so
 * keys present only in the bundled copy are written into the disk file. The save-then-reload
 * helpers write the current values and attach those defaults again. translateMSG takes a config
 * key or literal text and substitutes colour codes and level, stats, player, world and server
 * values.
 */
package branovo.nikho.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * All instances share one copy of data.yml, which each new instance reads again from disk, so
 * every change saved through any FileManager is kept. Each instance loads its own config.yml.
 */
public class FileManager {
	
	/**
	 * Replaced by each constructor. getConf hands out this same object, so edits made through it
	 * reach disk only through saveMainConfig or saveConf.
	 */
	private FileConfiguration MainConfig;
	private File customMainConfig;
	
	private static FileConfiguration DataConfig;
	/**
	 * Computed at construction, so the plugin instance must already be available when any
	 * FileManager is created.
	 */
	private File customDataConfig = new File(BranoVo.getInstance().getDataFolder(),"data.yml");
	
	public FileManager() {
		
		// data.yml
		DataConfig = YamlConfiguration.loadConfiguration(customDataConfig);
		
		
		// config.yml
		customMainConfig = new File(BranoVo.getInstance().getDataFolder(),"config.yml");
		MainConfig = YamlConfiguration.loadConfiguration(customMainConfig);
		

		
		// data.yml
		reloadDataConfig();
		// reloadDataConfig must attach the defaults first. With copyDefaults on, the save then
		// writes bundled keys that the disk file lacks and keeps the values already on disk.
		DataConfig.options().copyDefaults(true);
		saveDataConfig();
		
		// config.yml
		reloadMainConfig();
		MainConfig.options().copyDefaults(true);
		saveMainConfig();
		
		
	}
	
	
	//data.yml
	public void reloadDataConfig(){
		
		// getResource gives null when the jar has no bundled data.yml; then no defaults are set
		// and only what was read from disk is saved.
		InputStream configStream = BranoVo.getInstance().getResource("data.yml");
		
		if(configStream != null){
			
			YamlConfiguration conf = YamlConfiguration.loadConfiguration(configStream);
			
			// Only the defaults layer changes and values read from disk stay, so this method does
			// not re-read the file.
			DataConfig.setDefaults(conf);
		}
	}
	
	public void saveDataConfig(){
		
		try{
			
			DataConfig.save(customDataConfig);

		}catch(IOException e){
			
			// A failed save is logged as an error; callers cannot tell it failed and the values stay
			// only in memory.
			BranoVo.getInstance().getLogger().severe("Couldn't save data.yml!");
		}
	}
	
	//config.yml
	public void reloadMainConfig(){
		
		InputStream configStream = BranoVo.getInstance().getResource("config.yml");
		
		if(configStream != null){
			
			YamlConfiguration conf = YamlConfiguration.loadConfiguration(configStream);
			
			MainConfig.setDefaults(conf);
		}
	}
	
	public void saveMainConfig(){
		
		try{
			
			MainConfig.save(customMainConfig);

		}catch(IOException e){
			
			// As with data.yml, a failure is only logged, here at info level, and the values stay
			// in memory.
			BranoVo.getInstance().getLogger().info("Couldn't save config.yml!");
		}
	}
	
	/**
	 * Writes config.yml and attaches the bundled defaults again. reloadMainConfig does not re-read
	 * the file, so edits made on disk while running are not picked up here.
	 */
	public void saveConf(){
		saveMainConfig();
		reloadMainConfig();
	}
	
	public void saveData(){
		saveDataConfig();
		reloadDataConfig();
	}
	
	public FileConfiguration getData()
	{
		return DataConfig;
	}
	
	public FileConfiguration getConf()
	{
		return MainConfig;
	}
	
	
	/**
	 * With isPath true, path is a key into config.yml, and a missing key gives null and a
	 * NullPointerException at replace. With it false, path is the message text itself.
	 */
	@SuppressWarnings("deprecation")
	public String translateMSG(String path , Player p , boolean isPath){

		// Level's field creates another FileManager, so each call re-reads and saves both files
		// before any text is built.
		Level level = new Level();
		StatsLevels stats = new StatsLevels();
		
		if(isPath){
			// & becomes § before any placeholder is filled, so colour codes in the config work,
			// while values inserted later keep any & as it is. Each replace is literal and hits
			// every occurrence: for a player at level 3, "&aLevel %level%" gives "§aLevel 3".
			return MainConfig.getString(path).replace("&","§").replace("%level%", ""+level.getLevel(p))
				    .replace("%xp%", ""+level.getXP(p))
				    .replace("%collon-1%", stats.collon_1(p)).replace("%collon-2%", stats.collon_2(p))
				    .replace("%dash-1%", stats.dash_1(p)).replace("%dash-2%", stats.dash_2(p))
				    .replace("%dot-1%", stats.dot_1(p)).replace("%dot-2%", stats.dot_2(p))
				    .replace("%equal-1%", stats.equal_1(p)).replace("%equal-2%", stats.equal_2(p))
				    .replace("%fulldash-1%", stats.fulldash_1(p)).replace("%fulldash-2%", stats.fulldash_2(p))
				    .replace("%slash-1%", stats.slash_1(p)).replace("%slash-2%", stats.slash_2(p))
				    .replace("%stars-1%", stats.stars_1(p)).replace("%stars-2%", stats.stars_2(p))

					//player
				    .replace("%player%" , p.getName())
				    .replace("%ip%" , p.getAddress().getAddress()+"")
				    .replace("%pexp%" , p.getExp()+"")
				    .replace("%food%" , p.getFoodLevel() + "")
				    .replace("%health%" , p.getHealth()+"")
				    .replace("%plevel%" , p.getLevel() + "")
				    
				    
				    //location player
				    .replace("%world%" , p.getLocation().getWorld().getName())
				    .replace("%chunk-x%" , p.getWorld().getChunkAt(p.getLocation()).getX()+"")
				    .replace("%chunk-z%" , p.getWorld().getChunkAt(p.getLocation()).getZ()+"")
				    
				    //world data
				    .replace("%difficulty%" , p.getWorld().getDifficulty().name())
				    .replace("%seed%" , p.getWorld().getSeed()+"")
				    .replace("%time%" , p.getWorld().getTime()+"")
				    .replace("%world_uuid%" , p.getWorld().getUID().toString())

				    //server
				    .replace("%server_name%" , Bukkit.getServerName())
				    .replace("%online_players%" , Bukkit.getServer().getOnlinePlayers().size()+"")
				    .replace("%motd%" ,Bukkit.getServer().getMotd());
				    
		}else{
			// Applies the same chain as the key branch to the given text itself. A placeholder
			// added to one branch must also be added to the other to work in both modes.
			return path.replace("&","§").replace("%level%", ""+level.getLevel(p))
				    .replace("%xp%", ""+level.getXP(p))
				    .replace("%collon-1%", stats.collon_1(p)).replace("%collon-2%", stats.collon_2(p))
				    .replace("%dash-1%", stats.dash_1(p)).replace("%dash-2%", stats.dash_2(p))
				    .replace("%dot-1%", stats.dot_1(p)).replace("%dot-2%", stats.dot_2(p))
				    .replace("%equal-1%", stats.equal_1(p)).replace("%equal-2%", stats.equal_2(p))
				    .replace("%fulldash-1%", stats.fulldash_1(p)).replace("%fulldash-2%", stats.fulldash_2(p))
				    .replace("%slash-1%", stats.slash_1(p)).replace("%slash-2%", stats.slash_2(p))
				    .replace("%stars-1%", stats.stars_1(p)).replace("%stars-2%", stats.stars_2(p))


					//player
				    .replace("%player%" , p.getName())
				    .replace("%ip%" , p.getAddress().getAddress()+"")
				    .replace("%pexp%" , p.getExp()+"")
				    .replace("%food%" , p.getFoodLevel() + "")
				    .replace("%health%" , p.getHealth()+"")
				    .replace("%plevel%" , p.getLevel() + "")
				    
				    
				    //location player
				    .replace("%world%" , p.getLocation().getWorld().getName())
				    .replace("%chunk-x%" , p.getWorld().getChunkAt(p.getLocation()).getX()+"")
				    .replace("%chunk-z%" , p.getWorld().getChunkAt(p.getLocation()).getZ()+"")
				    
				    //world data
				    .replace("%difficulty%" , p.getWorld().getDifficulty().name())
				    .replace("%seed%" , p.getWorld().getSeed()+"")
				    .replace("%time%" , p.getWorld().getTime()+"")
				    .replace("%world_uuid%" , p.getWorld().getUID().toString())

				    //server
				    .replace("%server_name%" , Bukkit.getServerName())
				    .replace("%online_players%" , Bukkit.getServer().getOnlinePlayers().size()+"")
				    .replace("%motd%" ,Bukkit.getServer().getMotd());
					
		}
	}

}
