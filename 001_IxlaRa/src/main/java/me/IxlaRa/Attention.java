/*
 * Lets a player send a bold red alert to another online player with /attention or /a. On enable it
 * registers a permission and writes a default "Message" to the config if that key is absent. On
 * each use, onCommand reads the message, swaps in the sender's name, uppercases it and then
 * delivers it.
 */
package me.IxlaRa;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Attention extends JavaPlugin {
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Attention plugin;
	String playerName = null;

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger
				.info(pdfFile.getName() + " has been successfully disabled!");
		Bukkit.getPluginManager().removePermission(
				new Permissions().useCommand);
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been successfully enabled!");
		// Registers the permission built by Permissions, and onDisable removes one built the same
		// way.
		Bukkit.getPluginManager().addPermission(new Permissions().useCommand);
		String message = this.getConfig().getString("Message");
		// Only a missing key triggers the default, so an edited message survives restarts.
		if (message == null) {
			this.getConfig().set("Message", "**[name NEEDS YOUR ATTENTION]**");
			this.saveConfig();
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§b[Attention]§c Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Both labels reach the same handler, and any other label falls through and still returns
		// true.
		if (commandLabel.equalsIgnoreCase("attention")
				|| commandLabel.equalsIgnoreCase("a")) {
			// Operators pass even without the node.
			if (!player.hasPermission(new Permissions().useCommand)
					&& !player.isOp()) {
				player.sendMessage("§b[Attention]§c You do not have permission to use this command!");
			} else {
				if (args.length == 0) {
					player.sendMessage("§b[Attention]§c Usage: /a <playername>");
				}
				// With two or more arguments nothing is sent.
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						// "name" in the configured message is replaced by the sender's name
						if (this.getConfig().getString("Message")
								.contains("name")) {
							String message = this.getConfig().getString(
									"Message");
							message = message.replace("name",
									player.getName());
							// Uppercasing runs after the replacement, so a sender "Steve" and the
							// message "name here" yield "STEVE HERE".
							message = message.toUpperCase();
							target.sendMessage(ChatColor.RED
									+ "" + ChatColor.BOLD + ""
									+ message);
						} else {
							target.sendMessage(ChatColor.RED
									+ "" + ChatColor.BOLD + ""
									+ this.getConfig().getString("Message"));
						}
					} else {
						player.sendMessage("§b[Attention]§c Player does not exist or is not online!");
					}
				}
			}
		}
		// Returning true stops Bukkit from printing the command's usage text.
		return true;
	}
}
