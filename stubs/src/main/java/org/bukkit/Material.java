// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit;

public enum Material {
	AIR, SIGN_POST, WALL_SIGN, WOOL, DIAMOND, GOLD_INGOT, IRON_INGOT, DIAMOND_BARDING, GOLD_BARDING, IRON_BARDING
}
