/*
 * Names the power-ups and records in data.yml which ones a player owns and which one is active.
 * Owned power-ups are kept under <uuid>.powerup as a list of names and the active one under
 * <uuid>.activepowerup as a single name, with a save after each change.
 */
package branovo.nikho.net;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public enum Powerup {
	MOREXP("morexp"),
	UNBREAKING("unbreaking"),
	HAST("hast"),
	FORTUNE("fortune"),
	EXPLOSION("explosion"),
	NIGHTVISION("nightvision"),
	LAVA("lava");
	
	private String name;
	private static FileManager conf = new FileManager();
	
	Powerup(String name)
	{
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public static Powerup getPowerup(String name){
		Powerup p = null;
		for(Powerup power : Powerup.values()){

			// An unknown name leaves p as null, and that null is returned.
			if(power.getName().equals(name)){
				p = power;
			}
		}
		return p;
	}
	
	public static void addPowerup(Player p , Powerup power)
	{
		List<String> plist = conf.getData().getStringList(p.getUniqueId().toString()+".powerup");
		// The name is appended even if it is already there, so the list can hold duplicates.
		plist.add(power.getName());
		conf.getData().set(p.getUniqueId().toString()+".powerup", plist);
		conf.saveData();
	}
	
	public static boolean hasPowerUp(Player p,Powerup power) {
		boolean check = false;
		for(String key : conf.getData().getStringList(p.getUniqueId().toString()+".powerup")){
			if(power.getName().equals(key)){
				check = true;
			}
		}
		return check;
	}
	
	public static List<Powerup> getPowerup(Player p)
	{
		List<Powerup> plist = new ArrayList<>();
		for(String key : conf.getData().getStringList(p.getUniqueId().toString()+".powerup")){
			// Stored names that match no constant add null entries to the result.
			plist.add(Powerup.getPowerup(key));
		}
		return plist;
	}
	
	public static  Powerup getActivePowerup(Player p) {
		String po = conf.getData().getString(p.getUniqueId().toString()+".activepowerup");
		if(po == null || po.isEmpty()){
			return null;
		}
		return Powerup.getPowerup(po);
	}
	
	public static void setActivePowerup(Player p,Powerup power){
		conf.getData().set(p.getUniqueId().toString()+".activepowerup", power.getName());
		conf.saveData();
	}
	
	public static boolean hasActivePower(Player p , Powerup power)
	{
		// Each enum constant is a single instance, so == compares them; a player with no active
		// power-up gives false.
		if(getActivePowerup(p) == power){
			return true;
		}
		return false;
	}
}
