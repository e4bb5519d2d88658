/*
 * Runs as a Bukkit plugin that, when enabled, publishes itself through a static accessor, builds
 * its config and level helpers, starts the miner counter and registers a miner listener, then
 * answers player commands. Commands are routed by name and then by argument count. mstats prints a
 * configured stats list. rpgm shows help, grants XP or levels to an online player, previews stat
 * bar styles in the action bar, or lists placeholder values. All reply text goes through the
 * config helper's translateMSG, with the flag true for admin replies and false for configured
 * lists and placeholder previews.
 */
package branovo.nikho.net;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BranoVo extends JavaPlugin{
	
	/**
	 * Set only in onEnable, so getInstance returns null until the server has enabled the plugin.
	 */
	private static BranoVo instance;
	private Level level;
	private FileManager conf;
	private Miner miner;
	
	public static BranoVo getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// Assigned before the helpers are built, so anything they or the listener read through
		// getInstance is already set.
		instance = this;
		conf = new FileManager();
		level = new Level();
		Miner.startCount();
		loadEvents();
	}
	
	public void loadEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Miner(), this);
	}
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text. Non-player senders,
	 * and players lacking the permission checked for a command, get no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if ((cmd.getName().equalsIgnoreCase("mstats")) && (p.hasPermission("rpgm.cmd.stats"))) {
				for (String msg : conf.getConf().getStringList("commands.stats")) {
					p.sendMessage(conf.translateMSG(msg, p, false));
				}
			}
			if ((cmd.getName().equalsIgnoreCase("rpgm")) && (p.hasPermission("rpgm.cmd.admin"))) {
				if (args.length == 0) {
					sendHelp(p);
				} else {
					// Three arguments are subcommand, target name and amount. An unknown
					// subcommand here sends nothing, unlike the two-argument branch, which falls
					// back to help.
					if (args.length == 3) {
						if (args[0].equalsIgnoreCase("addxp")) {
							if (p.hasPermission("rpgm.cmd.admin.addxp")) {
								// Bukkit.getPlayer returns null when no online player matches, so
								// an offline name gets the wrongplayer reply.
								Player target = Bukkit.getPlayer(args[1]);
								if (target != null) {
									// Once this passes, the parseInt below cannot throw. Negative
									// text such as -5 passes too and goes to addXP unchanged.
									if (isInteger(args[2])) {
										level.addXP(target, Integer.parseInt(args[2]));
										// The confirmation goes to the sender, with the target's values.
										p.sendMessage(conf.translateMSG("commands.admin.addxp", target, true));
									} else {
										p.sendMessage(conf.translateMSG("commands.admin.wrongxp", p, true));
									}
								} else {
									p.sendMessage(conf.translateMSG("commands.admin.wrongplayer", p, true));
								}
							} else {
								p.sendMessage(conf.translateMSG("commands.admin.nopermission", p, true));
							}
						}
						if (args[0].equalsIgnoreCase("addlevel")) {
							if (p.hasPermission("rpgm.cmd.admin.addlevel")) {
								Player target = Bukkit.getPlayer(args[1]);
								if (target != null) {
									// Same checks as addxp, in the same order: permission, online
									// target, then integer amount.
									if (isInteger(args[2])) {
										level.addLevel(target, Integer.parseInt(args[2]));
										p.sendMessage(conf.translateMSG("commands.admin.addlevel", target, true));
									} else {
										p.sendMessage(conf.translateMSG("commands.admin.wronglevel", p, true));
									}
								} else {
									p.sendMessage(conf.translateMSG("commands.admin.wrongplayer", p, true));
								}
							} else {
								p.sendMessage(conf.translateMSG("commands.admin.nopermission", p, true));
							}
						}
						
					}
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("stats") && p.hasPermission("rpgm.cmd.admin.stats")) {
							StatsLevels stats = new StatsLevels();
							// The style name is matched case-sensitively, unlike args[0]. For
							// example, /rpgm stats Dot-1 reaches default and shows the help list.
							switch (args[1]) {
							case "slash-1":
								Title.sendActionBar(p, stats.slash_1(p));
								break;
							case "slash-2":
								Title.sendActionBar(p, stats.slash_2(p));
								break;
							case "equal-1":
								Title.sendActionBar(p, stats.equal_1(p));
								break;
							case "equal-2":
								Title.sendActionBar(p, stats.equal_2(p));
								break;
							case "dash-1":
								Title.sendActionBar(p, stats.dash_1(p));
								break;
							case "dash-2":
								Title.sendActionBar(p, stats.dash_2(p));
								break;
							case "dot-1":
								Title.sendActionBar(p, stats.dot_1(p));
								break;
							case "dot-2":
								Title.sendActionBar(p, stats.dot_2(p));
								break;
							case "collon-1":
								Title.sendActionBar(p, stats.collon_1(p));
								break;
							case "collon-2":
								Title.sendActionBar(p, stats.collon_2(p));
								break;
							case "fulldash-1":
								Title.sendActionBar(p, stats.fulldash_1(p));
								break;
							case "fulldash-2":
								Title.sendActionBar(p, stats.fulldash_2(p));
								break;
							case "stars-1":
								Title.sendActionBar(p, stats.stars_1(p));
								break;
							case "stars-2":
								Title.sendActionBar(p, stats.stars_2(p));
								break;
							default:
								sendHelp(p);
								break;
							}
						}
					}
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("placeholders") && p.hasPermission("rpgm.cmd.admin.placeholders")) {
							// Each line pairs a literal token with its value translated for the
							// sender, passing false like the configured lists.
							p.sendMessage("§e%player% -> " + conf.translateMSG("%player%", p, false));
							p.sendMessage("§e%health% -> " + conf.translateMSG("%health%", p, false));
							p.sendMessage("§e%food% -> " + conf.translateMSG("%food%", p, false));
							p.sendMessage("§e%ip% -> " + conf.translateMSG("%ip%", p, false));
							p.sendMessage("§e%pexp% -> " + conf.translateMSG("%pexp%", p, false));
							p.sendMessage("§e%plevel% -> " + conf.translateMSG("%plevel%", p, false));
							p.sendMessage("§e%world% -> " + conf.translateMSG("%world%", p, false));
							p.sendMessage("§e%chunk-x% -> " + conf.translateMSG("%chunk-x%", p, false));
							p.sendMessage("§e%chunk-z% -> " + conf.translateMSG("%chunk-z%", p, false));
							p.sendMessage("§e%difficulty% -> " + conf.translateMSG("%difficulty%", p, false));
							p.sendMessage("§e%seed% -> " + conf.translateMSG("%seed%", p, false));
							p.sendMessage("§e%time% -> " + conf.translateMSG("%time%", p, false));
							p.sendMessage("§e%world_uuid% -> " + conf.translateMSG("%world_uuid%", p, false));
							p.sendMessage("§e%server_name% -> " + conf.translateMSG("%server_name%", p, false));
							p.sendMessage("§e%online_players% -> " + conf.translateMSG("%online_players%", p, false));
							p.sendMessage("§e%motd% -> " + conf.translateMSG("%motd%", p, false));
						}
					}
				}
			}
		}
		return true;
	}
	
	public void sendHelp(Player p) {
		// A missing or empty help list sends nothing, since getStringList then yields an empty
		// list.
		for (String key : conf.getConf().getStringList("commands.admin.help")) {
			p.sendMessage(conf.translateMSG(key, p, false));
		}
	}
	
	/**
	 * Returns false for null and for any text outside int range. For example, 2147483648 throws
	 * NumberFormatException and yields false, so callers can call parseInt afterwards without a
	 * try block.
	 */
	public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    } catch(NullPointerException e) {
	        return false;
	    }
	    return true;
	}
}
