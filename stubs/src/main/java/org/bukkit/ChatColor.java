// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), BOLD('l'), DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
