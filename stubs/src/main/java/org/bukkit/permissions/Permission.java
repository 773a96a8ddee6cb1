// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
