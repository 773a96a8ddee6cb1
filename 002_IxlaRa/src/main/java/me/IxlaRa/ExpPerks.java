/*
 * Sells timed potion effects in exchange for experience levels. Players buy them either by
 * right-clicking specially formatted signs or with the /Ep command. LoadMe copies the price,
 * duration and amplifier of eleven perks from the plugin config into parallel instance fields. The
 * sign-click handler, the sign-creation handler and onCommand all read those fields. onEnable has
 * to fill the config defaults and call LoadMe before the handlers give sensible prices, and both
 * sign creation and the buy subcommand reload the fields first. A sign only works as a shop after
 * OnSignChange has rewritten its lines with colour codes, because the click handler compares
 * against that coloured text.
 */
package me.IxlaRa;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Plugin main class and event listener in one object, so onEnable registers the plugin itself for
 * events. The cost, duration and amplifier groups are parallel: index N means the same perk in
 * every group, in the order given by the cost comments (1 Speed through 11 Invisibility). Adding a
 * perk means a new field in each group, a LoadMe entry, and a branch in the sign-click,
 * sign-change, buy, remove and help code.
 */
public class ExpPerks extends JavaPlugin implements Listener{
	
	/**
	 * Writes to the logger named "Minecraft" instead of the plugin's own getLogger(), so the
	 * enable and disable lines carry no plugin prefix from the logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static ExpPerks plugin;
	
	//COSTS
	int cost1; //Speed
	int cost2; //Haste
	int cost3; //Jump
	int cost4; //Night Vision
	int cost5; //Strength
	int cost6; //Resistance
	int cost7; //Fire Resistance
	int cost8; //Water Breathing
	int cost9; //Regeneration
	int cost10; //Healing
	int cost11; //Invisibility
	
	//DURATIONS
	int duration1;
	/**
	 * Duration fields hold game ticks, not the seconds stored in the config, because LoadMe
	 * multiplies by 20; PotionEffect expects ticks.
	 */
	int duration2;
	int duration3;
	int duration4;
	int duration5;
	int duration6;
	int duration7;
	int duration8;
	int duration9;
	int duration10;
	int duration11;
	
	// AMPLIFIER
	int amplifier1;
	/**
	 * Amplifier fields are zero-based (0 is effect level I), because LoadMe subtracts one from the
	 * level written in the config.
	 */
	int amplifier2;
	int amplifier3;
	int amplifier4;
	int amplifier5;
	int amplifier6;
	int amplifier7;
	int amplifier8;
	int amplifier9;
	int amplifier10;
	int amplifier11;
	
	/**
	 * Saves the config and unregisters the three permission nodes added in onEnable. A later
	 * enable, such as after a reload, can then add them again without a duplicate-name error from
	 * the plugin manager.
	 */
	@Override
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been successfully disabled!");
		saveConfig();
		// Each call builds a fresh Permissions object; the plugin manager matches the permission
		// to remove by its name, not by object identity.
		Bukkit.getPluginManager().removePermission(new Permissions().canPerformCommand);
		Bukkit.getPluginManager().removePermission(new Permissions().canPlaceSign);
		Bukkit.getPluginManager().removePermission(new Permissions().canUseSign);
	}
	
	/**
	 * Startup order matters here: config defaults are written first, LoadMe then fills the cost,
	 * duration and amplifier fields from them, and only after that are the listeners registered
	 * and the permission nodes added.
	 */
	@Override
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been successfully enabled!");
		// copyDefaults(true) merges any keys missing from config.yml on disk with the defaults
		// bundled in the plugin jar, and saveConfig writes the merged result back. An admin
		// therefore always finds every key present to edit.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Without this call every cost, duration and amplifier would stay at the int default of 0
		// until the first sign creation or buy command.
		LoadMe();
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().addPermission(new Permissions().canPerformCommand);
		Bukkit.getPluginManager().addPermission(new Permissions().canPlaceSign);
		Bukkit.getPluginManager().addPermission(new Permissions().canUseSign);
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onSignUse(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// hasBlock guards getClickedBlock, which has no block to return for clicks in the air.
		if(event.hasBlock()){
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
				// Only standing and wall signs are handled; casting the block state to Sign below
				// relies on this check.
				if(event.getClickedBlock().getType() == Material.SIGN_POST || event.getClickedBlock().getType() == Material.WALL_SIGN){
					Sign s = ((Sign)event.getClickedBlock().getState());
					// The header must include the DARK_RED colour code that OnSignChange inserts,
					// so a sign whose text was typed by hand without going through that handler
					// never matches.
					if(s.getLine(0).equalsIgnoreCase(ChatColor.DARK_RED + "[ExpPerks]")){
						// Working copy of the player's level. Each branch subtracts from it, and
						// the single setLevel at the end writes it back; for example level 30 with
						// a cost of 10 leaves 20.
						int level = player.getLevel();
						
						// These two checks are exact opposites, so a player gets either the
						// refusal message or the purchase logic, never both. Operators pass even
						// without the node.
						if(!player.hasPermission(new Permissions().canPerformCommand) && !player.isOp()){
							player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "You do not have permissions to use this!");
						}
						
						if(player.hasPermission(new Permissions().canPerformCommand) || player.isOp()){
							
							if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Speed")){
								// A level equal to the cost is enough, leaving the player at level
								// 0. Durations and amplifiers come from the fields as of the last
								// LoadMe, not from whatever the sign text shows.
								if(level >= cost1){
									player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, duration1, amplifier1));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought SPEED perk!");
									level -= cost1;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Haste")){
								if(level >= cost2){
									player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, duration2, amplifier2));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought HASTE perk!");
									level -= cost2;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Jump")){
								if(level >= cost3){
									player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, duration3, amplifier3));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought JUMP perk!");
									level -= cost3;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "NightVision")){
								if(level >= cost4){
									player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, duration4, amplifier4));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought NIGHT_VISION perk!");
									level -= cost4;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Strength")){
								if(level >= cost5){
									player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, duration5, amplifier5));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought STRENGTH perk!");
									level -= cost5;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}	
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "DmgResist")){
								if(level >= cost6){
									player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, duration6, amplifier6));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought DAMAGE_RESISTANCE perk!");
									level -= cost6;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "FireResist")){
								if(level >= cost7){
									player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, duration7, amplifier7));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought FIRE_RESISTANCE perk!");
									level -= cost7;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "WaterBreath")){
								if(level >= cost8){
									player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, duration8, amplifier8));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought WATER_BREATHING perk!");
									level -= cost8;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Regen")){
								if(level >= cost9){
									player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, duration9, amplifier9));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought REGENERATION perk!");
									level -= cost9;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Heal")){
								// Refuses the heal at full health before the cost check, so no
								// levels are spent on an effect that would do nothing.
								if(player.getHealth() == player.getMaxHealth()){
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "You already have full health!");
								}else if(level >= cost10){
									player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, duration10, amplifier10));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought HEAL perk!");
									level -= cost10;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}else if(s.getLine(1).equalsIgnoreCase( ChatColor.AQUA + "Invisibility")){
								if(level >= cost11){
									player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration11, amplifier11));
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Successfully bought INVISIBILITY perk!");
									level -= cost11;
								}else{
									player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Insufficent funds!");
								}
							}
							// Runs for every permitted click on an [ExpPerks] sign. When nothing
							// was bought (unknown perk, too few levels, full health), level still
							// equals the original value, so this write leaves the player
							// unchanged.
							player.setLevel(level);
						}
					}	
				}
			}
		}
	}
	
	@EventHandler
	public void OnSignChange(SignChangeEvent event){
		Player player = event.getPlayer();
		
		// Reloads the perk fields so that the cost and time printed on the new sign match the
		// current config. The printed values are then fixed on that sign.
		LoadMe();
		
		// Sign state taken from the block before the edited lines are applied; the line changes
		// themselves go through event.setLine.
		Sign s = (Sign)event.getBlock().getState();
		
		// Accepts the header with or without brackets and ignores case. Signs with any other
		// header are left alone.
		if(event.getLine(0).equalsIgnoreCase("ExpPerks") || event.getLine(0).equalsIgnoreCase("[ExpPerks]")){
			// Checks canUseSign here, while onSignUse checks canPerformCommand when the sign is
			// clicked. The event is cancelled and the sign dropped as an item, so no partly made
			// shop sign is left behind.
			if(!player.hasPermission(new Permissions().canUseSign) && !player.isOp()){
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "You do not have permissions to use this!");
				event.setCancelled(true);
				event.getBlock().breakNaturally();
			}else if(event.getLine(1).equalsIgnoreCase("Speed")){
				// Rewrites the header with the DARK_RED prefix and the keyword with AQUA, so that
				// onSignUse's coloured comparisons match this sign later.
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Speed");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost1 + " Lvls");
				// Converts the tick duration back to whole minutes with integer division: a config
				// of 90 seconds gives 1800 ticks, 1800/20 = 90 and 90/60 = 1, so the sign shows
				// 1min. Anything under 60 seconds shows 0min.
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration1 / 20) / 60) + "min");
				// Pushes the sign state back to the block.
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Haste")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Haste");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost2 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration2 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Jump")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Jump");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost3 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration3 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("NightVision")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "NightVision");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost4 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration4 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Strength")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Strength");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost5 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration5 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("DmgResist")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "DmgResist");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost6 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration6 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("FireResist")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "FireResist");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost7 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration7 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("WaterBreath")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "WaterBreath");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost8 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration8 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Regen")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Regen");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost9 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration9 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Heal")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Heal");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost10 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration10 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else if(event.getLine(1).equalsIgnoreCase("Invisibility")){
				event.setLine(0, ChatColor.DARK_RED + "[ExpPerks]");
				event.setLine(1, ChatColor.AQUA + "Invisibility");
				event.setLine(2, ChatColor.GOLD + "Cost: " + cost11 + " Lvls");
				event.setLine(3, ChatColor.GOLD + "Time: " + ((duration11 / 20) / 60) + "min");
				s.update();
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.GOLD + "Succesfully created an ExpPerks trade sign!");
			}else{
				player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Perk does not exist!");
				event.setCancelled(true);
				event.getBlock().breakNaturally();
			}
		}
	}
	
	/**
	 * Handles /Ep by the number of arguments: zero shows the command list, one shows syntax hints
	 * or info, and two runs buy, remove or help for a perk. Any other argument count produces no
	 * output.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// The console cannot hold effects or levels, so non-players are turned away before the
		// cast to Player.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player)sender;
		// Matches the typed label, not cmd.getName(), so only the label Ep in any case is handled.
		if(commandLabel.equalsIgnoreCase("Ep")){
			// Usage text only; it reports nothing about the player's perks or levels.
			if(args.length == 0){
				player.sendMessage(ChatColor.GOLD + "/Ep - ExpPerks" + "\n" + "/Ep Info - ExpPerks Information" + "\n" + "/Ep List - Lists All The Avaliable Perks" + "\n" + "/Ep Help <PERK>- Lists The Information About The Desired Perk" + "\n" +
									"/Ep Buy <PERK> - Buys The Desired Perk." + "\n" + "/Ep remove <PERK> - Removes All Or Desired Perk");
			}
			// With a single argument, the buy, help and remove subcommands lack their perk name,
			// so they only print the correct syntax.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("info")){
					player.sendMessage(ChatColor.RED + "-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_");
					player.sendMessage(ChatColor.GOLD + "Creator: " + ChatColor.BLUE + "PluginAuthor");
					player.sendMessage(ChatColor.GOLD + "Version: " + ChatColor.BLUE + "1.1");
					player.sendMessage(ChatColor.GOLD + "Contact: " + ChatColor.BLUE + "Skype - example-contact");
					player.sendMessage(ChatColor.RED + "-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_");
				}
				if(args[0].equalsIgnoreCase("list")){
					player.sendMessage(ChatColor.GREEN + "/Ep Buy speed" + "\n" + "/Ep Buy haste" + "\n" + "/Ep Buy jump" + "\n" + "/Ep Buy nightvision" + "\n" + "/Ep Buy strength" + "\n" +
									   "/Ep Buy resist" + "\n" + "/Ep Buy fireresist" + "\n" + "/Ep Buy waterbreath" + "\n" + "/Ep Buy regen" + "\n" + "/Ep Buy health" + "\n" + "/Ep Buy invisibility");
				}
				if(args[0].equalsIgnoreCase("help")){
					player.sendMessage(ChatColor.RED + "Invalid Syntax! /Ep help <PERK>");
				}
				if(args[0].equalsIgnoreCase("remove")){
					player.sendMessage(ChatColor.RED + "Incorrect Syntax! /Ep remove all OR /Ep remove <PERK>");
				}
				if(args[0].equalsIgnoreCase("Buy")){
					player.sendMessage(ChatColor.RED + "Invalid Syntax! /Ep Buy <PERK>");
				}
			}
			// Two-argument form. buy, remove and help are checked independently, and an unknown
			// second word in any of them produces no message.
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("buy")){
					
					// Reloads the perk fields before every purchase, so config values changed and
					// reloaded in memory take effect without a restart.
					LoadMe();
					// Working copy of the level. Each successful branch subtracts the cost and
					// writes the result back at once; for example 15 levels and a cost of 5 leave
					// 10.
					int level = player.getLevel();
					// Mirrors the sign-click check: a player gets the refusal only when they have
					// neither the canPerformCommand node nor operator status.
					if(!sender.hasPermission(new Permissions().canPerformCommand) && !sender.isOp()){
						player.sendMessage(ChatColor.GREEN + "[ExpPerks] " + ChatColor.RED + "You do not have permissions to use this command!");
					}
					if(sender.hasPermission(new Permissions().canPerformCommand) || sender.isOp()){
						//Speed
						if (args[1].equalsIgnoreCase("speed")) {
							// The else-if in each perk branch tests the exact opposite condition,
							// so it behaves as a plain else.
							if(level >= cost1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, duration1, amplifier1));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased SPEED Perk For " + ChatColor.AQUA + cost1 + ChatColor.GREEN + " Levels!");
								level -= cost1;
								player.setLevel(level);
							}else if(level < cost1){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Haste
						if(args[1].equalsIgnoreCase("haste")){
							if(level >= cost2){
								player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, duration2, amplifier2));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased HASTE Perk For " + ChatColor.AQUA + cost2 + ChatColor.GREEN + " Levels!");
								level -= cost2;
								player.setLevel(level);
							}else if(level < cost2){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Jump
						if(args[1].equalsIgnoreCase("jump")){
							if(level >= cost3){
								player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, duration3, amplifier3));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased JUMP Perk For " + ChatColor.AQUA + cost3 + ChatColor.GREEN + " Levels!");
								level -= cost3;
								player.setLevel(level);
							}else if(level < cost3){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Night Vision
						if(args[1].equalsIgnoreCase("nightvision")){
							if(level >= cost4){
								player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, duration4, amplifier4));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased NIGHT_VISION Perk For " + ChatColor.AQUA + cost4 + ChatColor.GREEN + " Levels!");
								level -= cost4;
								player.setLevel(level);
							}else if(level < cost4){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Strength
						if(args[1].equalsIgnoreCase("strength")){
							if(level >= cost5){
								player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, duration5, amplifier5));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased STRENGTH Perk For " + ChatColor.AQUA + cost5 + ChatColor.GREEN + " Levels!");
								level -= cost5;
								player.setLevel(level);
							}else if(level < cost5){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Resistance
						if(args[1].equalsIgnoreCase("resist")){
							// Command keyword is resist, while the sign keyword for the same
							// effect is DmgResist.
							if(level >= cost6){
								player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, duration6, amplifier6));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased DAMAGE_RESISTANCE Perk For " + ChatColor.AQUA + cost6 + ChatColor.GREEN + " Levels!");
								level -= cost6;
								player.setLevel(level);
							}else if(level < cost6){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Fire Resistance
						if(args[1].equalsIgnoreCase("fireresist")){
							if(level >= cost7){
								player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, duration7, amplifier7));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased FIRE_RESISTANCE Perk For " + ChatColor.AQUA + cost7 + ChatColor.GREEN + " Levels!");
								level -= cost7;
								player.setLevel(level);
							}else if(level < cost7){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//WaterBreathing
						if(args[1].equalsIgnoreCase("waterbreath")){
							if(level >= cost8){
								player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, duration8, amplifier8));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased WATER_BREATHING Perk For " + ChatColor.AQUA + cost8 + ChatColor.GREEN + " Levels!");
								level -= cost8;
								player.setLevel(level);
							}else if(level < cost8){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Regeneration
						if(args[1].equalsIgnoreCase("regen")){
							if(level >= cost9){
								player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, duration9, amplifier9));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased REGENERATION Perk For " + ChatColor.AQUA + cost9 + ChatColor.GREEN + " Levels!");
								level -= cost9;
								player.setLevel(level);
							}else if(level < cost9){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
						
						//Healing
						if(args[1].equalsIgnoreCase("health")){
							// As on signs, a full-health player is refused before any levels are
							// checked or taken. Only a player below maximum health reaches the
							// purchase.
							if(player.getHealth() == player.getMaxHealth()){
								player.sendMessage(ChatColor.RED + "You Have Full Health!");
							}
							if(player.getHealth() < player.getMaxHealth()){
								if(level >= cost10){
									player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, duration10, amplifier10));
									player.sendMessage(ChatColor.GREEN + "Successfully Purchased HEAL Perk For " + ChatColor.AQUA + cost10 + ChatColor.GREEN + " Levels!");
									level -= cost10;
									player.setLevel(level);
								}else if(level < cost10){
									player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
								}
							}
						}
						
						//Invisibility
						if(args[1].equalsIgnoreCase("invisibility")){
							if(level >= cost11){
								player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration11, amplifier11));
								player.sendMessage(ChatColor.GREEN + "Successfully Purchased INVISIBILITY Perk For " + ChatColor.AQUA + cost11 + ChatColor.GREEN + " Levels!");
								level -= cost11;
								player.setLevel(level);
							}else if(level < cost11){
								player.sendMessage(ChatColor.RED + "Not Enough Levels To Purchase This Perk!");
							}
						}
					}
				}
				// Removal needs no permission and costs nothing; it only clears effects of the
				// matching type and refunds no levels.
				if(args[0].equalsIgnoreCase("remove")){
					if(args[1].equalsIgnoreCase("speed")){
						player.removePotionEffect(PotionEffectType.SPEED);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed SPEED Perk!");
					}
					if(args[1].equalsIgnoreCase("haste")){
						player.removePotionEffect(PotionEffectType.FAST_DIGGING);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed HASTE Perk!");
					}
					if(args[1].equalsIgnoreCase("jump")){
						player.removePotionEffect(PotionEffectType.JUMP);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed JUMP Perk!");
					}
					if(args[1].equalsIgnoreCase("nightvision")){
						player.removePotionEffect(PotionEffectType.NIGHT_VISION);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed NIGHT_VISION Perk!");
					}
					if(args[1].equalsIgnoreCase("strength")){
						player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed STRENGTH Perk!");
					}
					if(args[1].equalsIgnoreCase("resist")){
						player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed DAMAGE_RESISTANCE Perk!");
					}
					if(args[1].equalsIgnoreCase("fireresist")){
						player.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed FIRE_RESISTANCE Perk!");
					}
					if(args[1].equalsIgnoreCase("waterbreath")){
						player.removePotionEffect(PotionEffectType.WATER_BREATHING);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed WATER_BREATHING Perk!");
					}
					if(args[1].equalsIgnoreCase("regen")){
						player.removePotionEffect(PotionEffectType.REGENERATION);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed REGENERATION Perk!");
					}
					if(args[1].equalsIgnoreCase("health")){
						player.removePotionEffect(PotionEffectType.HEAL);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed HEAL Perk!");
					}
					if(args[1].equalsIgnoreCase("invisibility")){
						player.removePotionEffect(PotionEffectType.INVISIBILITY);
						player.sendMessage(ChatColor.BLUE + "Successfully Removed INVISIBILITY Perk!");
					}
					// Clears every active potion effect the player has, including ones from
					// sources other than this plugin.
					if(args[1].equalsIgnoreCase("all")){
						for(PotionEffect effect : player.getActivePotionEffects()){
			                player.removePotionEffect(effect.getType());
			            }
						player.sendMessage(ChatColor.BLUE + "Successfully Removed ALL Perk(s)!");
					}
				}
				// Prints the command, current cost, effect description and duration for one perk;
				// no permission is required.
				if(args[0].equalsIgnoreCase("help")){
					if(args[1].equalsIgnoreCase("speed")){
						// Minutes are derived as in OnSignChange: ticks divided by 20, then by 60,
						// with the remainder dropped.
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy speed " + "\n" + " Cost : " + cost1 + " Levels " + "\n" + " Effect : Increases Players Running & Walking Speed" + 
											"\n" + " Duration: " + ((duration1 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("haste")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy haste " + "\n" + " Cost : " + cost2 + " Levels " + "\n" + " Effect : Increases Players Block Breaking Speed" + 
								"\n" + " Duration: " + ((duration2 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("jump")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy jump " + "\n" + " Cost : " + cost3 + " Levels " + "\n" + " Effect : Increases Jump Height" + 
								"\n" + " Duration: " + ((duration3 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("nightvision")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy nightvision " + "\n" + " Cost : " + cost4 + " Levels " + "\n" + " Effect : Increases Players Visibility In The Darkness" + 
								"\n" + " Duration: " + ((duration4 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("strength")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy strength " + "\n" + " Cost : " + cost5 + " Levels " + "\n" + " Effect : Increases Players Melee Damage" + 
								"\n" + " Duration: " + ((duration5 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("resist")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy resist " + "\n" + " Cost : " + cost6 + " Levels " + "\n" + " Effect : Increases Resistance Towards Physical Damage " + 
								"\n" + " Duration: " + ((duration6 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("fireresist")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy fireresist " + "\n" + " Cost : " + cost7 + " Levels " + "\n" + " Effect : Player Is Immune To Lava or Fire Damage" + 
								"\n" + " Duration: " + ((duration7 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("waterbreath")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy waterbreath " + "\n" + " Cost : " + cost8 + " Levels " + "\n" + " Effect : Increases Players Visibility Under Water and Allows The Player To Breath Under Water" + 
								"\n" + " Duration: " + ((duration8 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("regen")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy regen " + "\n" + " Cost : " + cost9 + " Levels " + "\n" + " Effect : Players Health Regens Slowly Over Time" + 
								"\n" + " Duration: " + ((duration9 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("health")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy health " + "\n" + " Cost : " + cost10 + " Levels " + "\n" + " Effect : Increases Players Health If Player Is Hurt" + 
								"\n" + " Duration: " + ((duration10 / 20) / 60) + " Minutes Long");
					}else if(args[1].equalsIgnoreCase("invisibility")){
						player.sendMessage(ChatColor.GOLD + " Command : /Ep Buy invisibility " + "\n" + " Cost : " + cost11 + " Levels " + "\n" + " Effect : Turns The Player " + "\n" + " Duration: " + ((duration11 / 20) / 60) + " Minutes Long");
					}
				}
			}
		}
		// Always returns true, so Bukkit never prints the command's usage text from plugin.yml,
		// even when the arguments matched nothing.
		return true;
	}
	
	//Loading Config
	public void LoadMe(){
		// Reads each perk's config keys into the fields. A key missing from the config reads as 0,
		// which makes that perk free, gives it zero duration and sets its amplifier to -1.
		cost1 = getConfig().getInt("SpeedCost");
		// The config states durations in seconds; multiplying by 20 gives server ticks, so 120
		// becomes 2400 ticks.
		duration1 = ((getConfig().getInt("SpeedDuration")) * 20);
		// The config states the effect level as shown in game; subtracting one gives the
		// zero-based amplifier, so a configured 2 becomes amplifier 1 (level II).
		amplifier1 = (getConfig().getInt("SpeedAmplifier")) - 1;
		cost2 = getConfig().getInt("HasteCost");
		duration2 = ((getConfig().getInt("HasteDuration")) * 20);
		amplifier2 = (getConfig().getInt("HasteAmplifier")) - 1;
		cost3 = getConfig().getInt("JumpCost");
		duration3 = ((getConfig().getInt("JumpDuration")) * 20);
		amplifier3 = (getConfig().getInt("JumpAmplifier")) - 1;
		cost4 = getConfig().getInt("NightVisionCost");
		duration4 = ((getConfig().getInt("NightVisionDuration")) * 20);
		amplifier4 = (getConfig().getInt("NightVisionAmplifier")) - 1;
		cost5 = getConfig().getInt("StrengthCost");
		duration5 = ((getConfig().getInt("StrengthDuration")) * 20);
		amplifier5 = (getConfig().getInt("StrengthAmplifier")) - 1;
		cost6 = getConfig().getInt("DamageResistanceCost");
		duration6 = ((getConfig().getInt("DamageResistanceDuration")) * 20);
		amplifier6 = (getConfig().getInt("DamageResistanceAmplifier")) - 1;
		cost7 = getConfig().getInt("FireResistanceCost");
		duration7 = ((getConfig().getInt("FireResistanceDuration")) * 20);
		amplifier7 = (getConfig().getInt("FireResistanceAmplifier")) - 1;
		cost8 = getConfig().getInt("WaterBreathingCost");
		duration8 = ((getConfig().getInt("WaterBreathingDuration")) * 20);
		amplifier8 = (getConfig().getInt("WaterBreathingAmplifier")) - 1;
		cost9 = getConfig().getInt("RegenerationCost");
		duration9 = ((getConfig().getInt("RegenerationDuration")) * 20);
		amplifier9 = (getConfig().getInt("RegenerationAmplifier")) - 1;
		cost10 = getConfig().getInt("HealCost");
		duration10 = ((getConfig().getInt("HealDuration")) * 20);
		amplifier10 = (getConfig().getInt("HealAmplifier")) - 1;
		cost11 = getConfig().getInt("InvisibilityCost");
		duration11 = ((getConfig().getInt("InvisibilityDuration")) * 20);
		amplifier11 = (getConfig().getInt("InvisibilityAmplifier")) - 1;
	}
}
