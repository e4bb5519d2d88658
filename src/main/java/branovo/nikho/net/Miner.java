/*
 * Listens for join, block break and right-click events to drive levelling and power-ups. A joining
 * player with no stored progress gets starting values. Breaking a block whose id and data match an
 * entry under block in config.yml adds that entry's xp. Right-clicking a block with a pickaxe
 * while not sneaking uses the active power-up and starts a cooldown in powerlist, which the
 * repeating task from startCount counts down on each run.
 */
package branovo.nikho.net;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Miner implements Listener {
	// for power-up system
	private static HashMap<Player,Integer> powerlist = new HashMap<>();
	private static FileManager conf = new FileManager();
	private Level  level = new Level();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(level.isNewPlayer(p)){
			level.newPlayer(p);
		}
		
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		Block b = e.getBlock();
		
		// This loop sits outside the try, so config.yml needs a block section. Every matching key
		// adds its xp, so two entries with the same id and data both count.
		for(String key : conf.getConf().getConfigurationSection("block").getKeys(false)){
			if(b.getTypeId() == conf.getConf().getInt("block."+key+".id")){
				// A missing data key reads 0, so such an entry matches only blocks with data 0.
				if(b.getData() == conf.getConf().getInt("block."+key+".data")){
					try{
						level.addXP(p, conf.getConf().getInt("block."+key+".xp"));
						StatsLevels stats = new StatsLevels();
						stats.sendStats(p, "collon-1");
					}catch(Exception ex){
						Bukkit.getLogger().log(java.util.logging.Level.WARNING,"error when adding XP ");
						
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		Action a = e.getAction();
		ItemStack it = e.getItem();
		
		if(it != null && it.getType() != Material.AIR){
			if(it.getType().equals(Material.IRON_PICKAXE)||it.getType().equals(Material.DIAMOND_PICKAXE)
					||it.getType().equals(Material.GOLD_PICKAXE)||it.getType().equals(Material.STONE_PICKAXE)
					||it.getType().equals(Material.WOOD_PICKAXE)){
				if(!p.isSneaking()){
					if(a == Action.RIGHT_CLICK_BLOCK){
						
						if(b != null && b.getType() != Material.AIR){
							if(Powerup.getActivePowerup(p) != null){
								if(!isPower(p)){
									final String name = Powerup.getActivePowerup(p).getName();
									// Only "explosion" starts a cooldown; any other active
									// power-up falls to default and does nothing.
									switch(name){
									case "explosion":
										addPower(p);
										p.sendMessage("test");
										break;
									default:
										break;
									}
									
								}else{
									p.sendMessage("reload");
								}
								
							}
						
						}
					}
				}
			}
		}else{
			return;
		}
		
	}

	public static void startCount(){
		// A delay of 0 and a period of 20 ticks run the task about once a second. With
		// powerup.reloadtime at 5, the count goes 5, 4, 3, 2, 1, 0, and the run after 0 removes
		// the player, six runs in all.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(BranoVo.getInstance(), new BukkitRunnable() {
			
			@Override
			public void run() {
				// iterate over a copy so entries can be removed while looping
				for(Player p : new ArrayList<>(powerlist.keySet())){
					if(getPower(p) <= 0){
						removePower(p);
					}else{
						powerlist.put(p, getPower(p)-1);
					}
				}
			}
		},0,20);
		
	}
	
	private static int getPower(Player p)
	{
		return powerlist.get(p).intValue();
	}
	
	private static void addPower(Player p)
	{
		powerlist.put(p, conf.getConf().getInt("powerup.reloadtime"));
	}
	
	private static void removePower(Player p)
	{
		powerlist.remove(p);
	}
	
	private static boolean isPower(Player p)
	{
		if(powerlist.containsKey(p))
		{
			return true;
		}
		return false;
	}
}
