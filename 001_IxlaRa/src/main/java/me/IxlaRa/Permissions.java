/*
 * Supplies the permission node checked by onCommand and registered on enable.
 */
package me.IxlaRa;

import org.bukkit.permissions.Permission;

public class Permissions {
	public Permission useCommand = new Permission("attentions.use");
}
