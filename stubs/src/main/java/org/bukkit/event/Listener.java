// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.event;

public interface Listener {
}
