// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The stand-in server: runs in a folder, loads the one plug-in whose plugin.yml is on the class
 * path, and keeps its online players, one world, listeners and tasks.
 */
public class Server {

	private final File folder;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private YamlConfiguration description;
	private JavaPlugin plugin;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml, creates the main class and calls onEnable. */
	public void loadPlugin() throws ReflectiveOperationException {
		description = YamlConfiguration.loadConfiguration(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		logger.info("Enabled " + getPluginName() + " v" + description.getString("version"));
	}

	public File getFolder() {
		return folder;
	}

	public String getPluginName() {
		return description.getString("name");
	}

	public Player join(String name) {
		Player player = new Player(name, world);
		// Only whole names are found, in any case, unlike Bukkit, which also matches a name
		// prefix.
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** Hands a typed command to the plug-in when its plugin.yml declares it. */
	public void dispatch(Player player, String label, String[] args) {
		if (!description.getConfigurationSection("commands").getKeys(false).contains(label.toLowerCase())) {
			System.out.println("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			plugin.onCommand(player, new Command(label.toLowerCase()), label, args);
		} catch (RuntimeException e) {
			logger.log(java.util.logging.Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public String getMotd() {
		// Fixed text here; Bukkit returns the configured motd.
		return "A Minecraft Server";
	}

	public String getServerName() {
		return "Unknown Server";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}
}
