// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
