// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
