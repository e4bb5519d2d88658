// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in server's main class: starts a server in the working folder, loads the plug-in and
 * reads what a user does from standard input, a line at a time, until it ends.
 */
public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			handle(server, line);
		}
	}

	public static void handle(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		Player player = words.length < 2 ? null : server.getPlayer(words[words[1].startsWith("/") ? 0 : 1]);
		try {
			if (words.length == 2 && words[0].equals("join")) {
				server.join(words[1]);
			} else if (words.length == 2 && words[0].equals("tick")) {
				server.getScheduler().tick(Integer.parseInt(words[1]));
			} else if (player != null && words[1].startsWith("/")) {
				server.dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (player != null && words.length == 2 && words[0].equals("op")) {
				player.setOp(true);
			} else if (player != null && words.length == 3 && words[0].equals("perm")) {
				player.addPermission(words[2]);
			} else if (player != null && words.length == 3 && words[0].equals("break")) {
				String[] block = (words[2] + ":0").split(":");
				server.getPluginManager().callEvent(new BlockBreakEvent(
						new Block(Integer.parseInt(block[0]), Byte.parseByte(block[1])), player));
			} else if (player != null && words.length == 4 && words[0].equals("click")) {
				ItemStack item = new ItemStack(Material.valueOf(words[2]).getId());
				server.getPluginManager().callEvent(new PlayerInteractEvent(
						player, Action.RIGHT_CLICK_BLOCK, item, new Block(Integer.parseInt(words[3]), (byte) 0)));
			} else {
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException e) {
			System.out.println("usage: join NAME | op NAME | perm NAME NODE | NAME /COMMAND ARGS... "
					+ "| break NAME ID[:DATA] | click NAME ITEM BLOCKID | tick N (NAME must have joined)");
		}
	}
}
