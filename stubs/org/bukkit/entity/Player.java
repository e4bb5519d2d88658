// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

/**
 * A joined player in offline mode. Whatever the server sends it is printed to standard output as
 * one line, "NAME KIND: TEXT", and kept in getReceived.
 */
public class Player implements CommandSender {

	private final String name;
	private final World world;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory();
	private final List<String> received = new ArrayList<>();
	private boolean op;
	private boolean sneaking;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** An op has every permission. */
	public boolean hasPermission(String node) {
		// Unlike Bukkit, where a permission declared with default false is not given to ops.
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		receive("chat", message);
	}

	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}

	/**
	 * Fixed here, as are level, food and health; Bukkit returns the player's own values.
	 */
	public float getExp() {
		return 0;
	}

	public int getLevel() {
		return 0;
	}

	public int getFoodLevel() {
		return 20;
	}

	public double getHealth() {
		return 20;
	}

	public Location getLocation() {
		return new Location(world, 0.5, 0.5);
	}

	public World getWorld() {
		return world;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound", sound.name());
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title", title + " / " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)");
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public List<String> getReceived() {
		return received;
	}

	private void receive(String kind, String text) {
		String line = name + " " + kind + ": " + text;
		received.add(line);
		System.out.println(line);
	}

	public class Inventory {

		private final List<ItemStack> contents = new ArrayList<>();

		/**
		 * Keeps every item and returns nothing, unlike Bukkit, which merges stacks and returns
		 * what did not fit.
		 */
		public void addItem(ItemStack... items) {
			for (ItemStack item : items) {
				contents.add(item);
				receive("item", item.toString());
			}
		}
	}

	public class Spigot {

		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			receive(type.name().toLowerCase(), BaseComponent.toLegacyText(components));
		}
	}
}
