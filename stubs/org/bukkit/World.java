// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit;

import java.util.Random;
import java.util.UUID;

/** A world whose time is the server's ticks, on a day of 24000 ticks. */
public class World {

	private final String name;
	private final long seed = new Random().nextLong();
	private final UUID uid = UUID.randomUUID();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getSeed() {
		return seed;
	}

	public long getTime() {
		return Bukkit.getScheduler().getTicks() % 24000;
	}

	public Difficulty getDifficulty() {
		// Always EASY here, whatever Bukkit's world is set to.
		return Difficulty.EASY;
	}

	public UUID getUID() {
		return uid;
	}

	public Chunk getChunkAt(Location location) {
		return new Chunk(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public static class Chunk {

		private final int x;
		private final int z;

		Chunk(int x, int z) {
			this.x = x;
			this.z = z;
		}

		public int getX() {
			return x;
		}

		public int getZ() {
			return z;
		}
	}
}
