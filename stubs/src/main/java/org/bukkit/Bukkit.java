// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server running){
		server = running;
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}

	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}
}
