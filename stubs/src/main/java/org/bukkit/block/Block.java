// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;
	String[] lines = {"", "", "", ""};

	public Block(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	/** A snapshot of the block; a sign's lines are written back by its update(). */
	public BlockState getState(){
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	public boolean breakNaturally(){
		type = Material.AIR;
		lines = new String[] {"", "", "", ""};
		return true;
	}
}
