// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type){
		this.type = type;
	}

	public ItemStack(ItemStack stack){
		this(stack.getType());
	}

	public Material getType(){
		return type;
	}
}
