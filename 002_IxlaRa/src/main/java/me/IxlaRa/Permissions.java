package me.IxlaRa;

import org.bukkit.permissions.Permission;

public class Permissions {
	/**
	 * Each instance builds its own Permission objects; checks match by node name.
	 */
	public Permission canPerformCommand = new Permission("expperks.command");
	public Permission canPlaceSign = new Permission("expperks.placesign");
	public Permission canUseSign = new Permission("expperks.usesign");
}
