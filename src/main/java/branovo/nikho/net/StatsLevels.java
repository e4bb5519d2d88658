package branovo.nikho.net;

import org.bukkit.entity.Player;

/**
 * Progress bars toward the next level. The _1 styles show the bar alone, the _2 styles add the XP
 * and the XP needed.
 */
public class StatsLevels {
	
	/**
	 * Bar width in symbols; the worked examples below divide by it.
	 */
	private static final int LENGTH = 20;
	private Level level = new Level();
	
	public String slash_1(Player p) { return bar(p, "/", false); }
	public String slash_2(Player p) { return bar(p, "/", true); }
	public String equal_1(Player p) { return bar(p, "=", false); }
	public String equal_2(Player p) { return bar(p, "=", true); }
	public String dash_1(Player p) { return bar(p, "-", false); }
	public String dash_2(Player p) { return bar(p, "-", true); }
	public String dot_1(Player p) { return bar(p, ".", false); }
	public String dot_2(Player p) { return bar(p, ".", true); }
	public String collon_1(Player p) { return bar(p, ":", false); }
	public String collon_2(Player p) { return bar(p, ":", true); }
	public String fulldash_1(Player p) { return bar(p, "▬", false); }
	public String fulldash_2(Player p) { return bar(p, "▬", true); }
	public String stars_1(Player p) { return bar(p, "*", false); }
	public String stars_2(Player p) { return bar(p, "*", true); }
	
	/**
	 * Sends a style named as in the placeholders, such as "collon-1", to the action bar.
	 */
	public void sendStats(Player p, String style) {
		Title.sendActionBar(p, new FileManager().translateMSG("%" + style + "%", p, false));
	}
	
	/**
	 * The reached part is green and the rest grey. At the last level, whose threshold reads 0, the
	 * bar is full.
	 */
	private String bar(Player p, String symbol, boolean numbers) {
		int xp = level.getXP(p);
		int need = level.getConfXP(p);
		// Integer division floors: 30 of 100 XP gives 30 * 20 / 100 = 6 reached symbols, and min
		// keeps it at 20 once xp passes need.
		int done = need == 0 ? LENGTH : Math.min(LENGTH, xp * LENGTH / need);
		StringBuilder bar = new StringBuilder("§a");
		for (int i = 0; i < LENGTH; i++) {
			// The grey code goes before the first unreached symbol. At done 0 the bar starts with
			// §a§7, and at 20 the loop never reaches it, so no grey is added.
			if (i == done) {
				bar.append("§7");
			}
			bar.append(symbol);
		}
		return numbers ? bar + " §f" + xp + "/" + need : bar.toString();
	}
}
