// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/** Static calls that go to the one running server. */
public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static String getServerName() {
		return server.getServerName();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Logger getLogger() {
		return server.getLogger();
	}
}
