// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(Permission permission);

	boolean isOp();
}
