// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** The base of a plug-in's main class, made by the server that is loading it. */
public abstract class JavaPlugin {

	private final Server server = Bukkit.getServer();

	/** plugins/<name from plugin.yml>/ in the server's folder. */
	public File getDataFolder() {
		return new File(server.getFolder(), "plugins/" + server.getPluginName());
	}

	/** A file bundled with the plug-in, or null. */
	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(server.getPluginName());
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
