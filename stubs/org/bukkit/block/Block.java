// Stand-in (stubs/) of the Bukkit 1.12 API for the stand-in server: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final int typeId;
	private final byte data;

	public Block(int typeId, byte data) {
		this.typeId = typeId;
		this.data = data;
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}
}
