/*
 * Declares a private map from Player keys to Integer values.
 */
package branovo.nikho.net.threads;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PUExplosion{
	
	private HashMap<Player, Integer> explosionlist = new HashMap<Player, Integer>();
	
}
