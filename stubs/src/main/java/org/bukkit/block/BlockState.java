// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block){
		this.block = block;
	}

	public boolean update(){
		return true;
	}
}
