// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit;

/** The 1.12 numeric ids of the blocks and items that the plug-in and its config.yml use. */
public enum Material {
	AIR(0),
	STONE(1),
	GOLD_ORE(14),
	IRON_ORE(15),
	COAL_ORE(16),
	DIAMOND_ORE(56),
	IRON_PICKAXE(257),
	DIAMOND(264),
	IRON_INGOT(265),
	WOOD_PICKAXE(270),
	STONE_PICKAXE(274),
	DIAMOND_PICKAXE(278),
	GOLD_PICKAXE(285),
	INK_SACK(351),
	EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Null for an id that is not listed here. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
