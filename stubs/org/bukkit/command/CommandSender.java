// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
