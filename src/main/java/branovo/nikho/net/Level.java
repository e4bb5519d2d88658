/*
 * Tracks each player's xp and level in data.yml under the player's UUID and saves after every
 * change. addXP adds points and calls checkXP, which compares them with the config's
 * level.<next>.xp threshold. Reaching that threshold raises the level by one, gives the rewards
 * listed for the new level, resets xp to 0 and sends the level-up sound, messages and title.
 * Reward items are built from id, count and data keys, with name and lore passed through
 * translateMSG as literal text.
 */
package branovo.nikho.net;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Level {
	private FileManager conf = new FileManager();
	public void newPlayer(Player p){
		conf.getData().set(p.getUniqueId().toString()+".xp",0);
		conf.getData().set(p.getUniqueId().toString()+".level",1);
		conf.saveData();
		
	}
	public boolean isNewPlayer(Player p){
		// getInt reads 0 for a missing key, so a UUID without an entry counts as new. newPlayer
		// stores level 1, after which this returns false.
		if(conf.getData().getInt(p.getUniqueId().toString()+".xp") == 0 && conf.getData().getInt(p.getUniqueId().toString()+".level") == 0){
			return true;
		}else{
			return false;
		}
	}
	
	//level
	public int getLevel(Player p){
		return conf.getData().getInt(p.getUniqueId().toString()+".level");
	}
	public boolean setLevel(Player p,int level){
		boolean check = false;
		// The result is false only when an exception is thrown. saveDataConfig catches and logs
		// its own save failures, so those still return true.
		try{
			conf.getData().set(p.getUniqueId().toString()+".level",level);
			conf.saveData();
			check = true;
		}catch(Exception e){
			check = false;
		}
		return check;
	}
	public boolean addLevel(Player p){
		boolean check = false;
		try{
			conf.getData().set(p.getUniqueId().toString()+".level",getLevel(p)+1);
			conf.saveData();
			// Rewards are looked up for the level just saved. If level.<n>.rewards is missing, the
			// lookup throws and the catch returns false, but the new level stays saved.
			getRewards(conf.getData().getInt(p.getUniqueId().toString()+".level"), p);
			check = true;
		}catch(Exception e){
			check = false;
		}
		return check;
	}
	public boolean addLevel(Player p,int level){
		boolean check = false;
		try{
			conf.getData().set(p.getUniqueId().toString()+".level",getLevel(p)+level);
			conf.saveData();
			getRewards(conf.getData().getInt(p.getUniqueId().toString()+".level"),p);
			check = true;
		}catch(Exception e){
			check = false;
		}
		return check;
	}
	public boolean removeLevel(Player p, int level)
	{
		boolean check = false;
		try{
			// Lowers the level only when the result stays above 0: level 3 minus 3 gives 0, so
			// nothing changes and false is returned.
			if(getLevel(p)-level >0){
				
				conf.getData().set(p.getUniqueId().toString()+".level",getLevel(p)-level);
				conf.saveData();
				
				check = true;
			}else{
				check = false;
			}
		}catch(Exception e){
			check = false;
		}
		return check;
		
	}
	// xp
	public boolean setXP(Player p,int xp){
		boolean check = false;
		try{
			conf.getData().set(p.getUniqueId().toString()+".xp",xp);
			conf.saveData();
			check = true;
		}catch(Exception e){
			check = false;
		}
		return check;
	}
	
	public boolean addXP(Player p, int xp){
		boolean check = false;
		try{
			conf.getData().set(p.getUniqueId().toString()+".xp",getXP(p)+xp);
			conf.saveData();
			checkXP(p);
			check = true;
		}catch(Exception e){
			check = false;
		}
		return check;
	}
	public boolean removeXP(Player p, int xp){
		boolean check = false;
		try{
			// Same rule as removeLevel: xp 5 minus 5 leaves xp at 5 and returns false.
			if(getXP(p)-xp >0){
				
				conf.getData().set(p.getUniqueId().toString()+".xp",getXP(p)-xp);
				conf.saveData();
				check = true;
			}else{
				check = false;
				}
			}catch(Exception e){
				check = false;
			}
		return check;
	}
	
	public int getXP(Player p)
	{
		return conf.getData().getInt(p.getUniqueId().toString()+".xp");
	}
	public void checkXP(Player p)
	{
		// A threshold of 0, which is also what a missing level.<next>.xp reads as, stops levelling
		// up, for example past the highest configured level.
		if(getConfXP(p) != 0){
			// At level 2 with level.3.xp set to 100 and xp at 120, the player reaches level 3 and
			// xp is set to 0, so the extra 20 are not carried over.
			if(getXP(p) >= getConfXP(p)){ // check xp with getConf > xp
				addLevel(p); //add player level +1
				setXP(p, 0); 
				sendMsgLevel(p);
			}
		}
		
	}
	public int getConfXP(Player p)
	{
		return conf.getConf().getInt("level."+(getLevel(p)+1)+".xp");
	}
	public void sendMsgLevel(Player p) {
		
		// Sound.valueOf throws if message.soundlevel is not the name of a Sound constant, which
		// ends the method before any message or title is sent.
		p.playSound(p.getLocation(), Sound.valueOf(conf.getConf().getString("message.soundlevel")), 9, 1);
		
		// Lines of message.newlevel are used as text, while the title and subtitle are passed as
		// config keys.
		for(String key : conf.getConf().getStringList("message.newlevel")){
			p.sendMessage(conf.translateMSG(key, p, false));
		}
		
		Title t = new Title(conf.translateMSG("message.title.title" , p , true));
		t.setSubtitle(conf.translateMSG("message.title.subtitle" ,p,true));
		t.setFadeInTime(conf.getConf().getInt("message.title.fadein"));
		t.setStayTime(conf.getConf().getInt("message.title.fade"));
		t.setFadeOutTime(conf.getConf().getInt("message.title.fadeout"));
		t.send(p);
		
	}
	public void getRewards(int level , Player p) {
		for(String key : conf.getConf().getConfigurationSection("level."+level+".rewards").getKeys(false)){
			ItemStack it = createItemStack("level."+level+".rewards."+key);
			// An entry with no id or id 0 makes no item and is skipped, so the others are still given.
			if(it == null){
				continue;
			}
			it.setItemMeta(createItemMeta(p,"level."+level+".rewards."+key));
			p.getInventory().addItem(it);
		}
		
	}
	public ItemStack createItemStack(String path)
	{
		// A missing or 0 id returns null, a count of 0 becomes 1, and a data of 0 means no data
		// value. For example, id 264 with no count and data 0 yields a stack of one item of id
		// 264.
		ItemStack it = new ItemStack(0);
		if(conf.getConf().getInt(path+".id") != 0){
			int id = conf.getConf().getInt(path+".id");
			if(conf.getConf().getInt(path+".count") != 0){
				int count = conf.getConf().getInt(path+".count");
				if(conf.getConf().getInt(path+".data") != 0){
					int data = conf.getConf().getInt(path+".data");
					it = new ItemStack(id,count,(byte)data);
				}else{
					it = new ItemStack(id,count);
				}
				
			}else{
				if(conf.getConf().getInt(path+".data") != 0){
					int data = conf.getConf().getInt(path+".data");
					it = new ItemStack(id,1,(byte)data);
				}else{
					it = new ItemStack(id,1);
				}
			}
			
			
		}else{
			return null;
		}
		return it;
	}

	public ItemMeta createItemMeta(Player p, String path)
	{
		// Builds a fresh stack from the same entry only to get meta for its item type; getRewards
		// then puts this meta on its own stack.
		ItemStack it = createItemStack(path);
		ItemMeta meta = it.getItemMeta();
		
		String metaname = conf.getConf().getString(path+".name");
		if(metaname != null && !metaname.isEmpty()){
			meta.setDisplayName(conf.translateMSG(metaname, p, false));
		}
		
		ArrayList<String> loreList = new ArrayList<>();
		List<String> lorel = conf.getConf().getStringList(path+".lore");
		// getStringList gives an empty list for a missing key, so lore is set only when the entry
		// lists lines.
		if(!lorel.isEmpty() && lorel != null){
			for(String s : lorel){
				loreList.add(conf.translateMSG(s, p, false));
			}
			meta.setLore(loreList);
			
		}else{
			return meta;
		}
		return meta;
	}
	
	
}
