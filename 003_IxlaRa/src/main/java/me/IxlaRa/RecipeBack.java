/*
 * Adds crafting recipes for diamond, gold and iron horse armor when the plugin is enabled, all in
 * one shape that differs only in the metal, and logs enable and disable.
 */
package me.IxlaRa;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class RecipeBack extends JavaPlugin{
	/**
	 * Writes to the server's shared "Minecraft" logger rather than the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static RecipeBack plugin;
	
	// Disables the plugin	
	@Override
	public void onDisable() {
		// The name comes from the plugin's description file.
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " has been successfully disabled!");
	}
	
	// Enable the plugin
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		// Get and show info on the plugin
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " has been successfully enabled!");
		
		// Horse Armor items
		ItemStack diamondHorseArmor = new ItemStack(Material.DIAMOND_BARDING); 
		ItemStack goldHorseArmor = new ItemStack(Material.GOLD_BARDING);
		ItemStack ironHorseArmor = new ItemStack(Material.IRON_BARDING);
		
		ShapedRecipe diamondHorseArmorRecipe = new ShapedRecipe(diamondHorseArmor);
		// Spaces are empty slots, so the top row needs only its right slot, and six of the metal
		// surround one wool in the middle.
		diamondHorseArmorRecipe.shape("  O","OWO","OOO");
		// The shape is set first because setIngredient accepts only keys that appear in it.
		diamondHorseArmorRecipe.setIngredient('O', Material.DIAMOND);
		diamondHorseArmorRecipe.setIngredient('W', Material.WOOL);
		getServer().addRecipe(diamondHorseArmorRecipe);
		
		ShapedRecipe goldHorseArmorRecipe = new ShapedRecipe(goldHorseArmor);
		goldHorseArmorRecipe.shape("  O","OWO","OOO");
		// Same layout as the diamond recipe; only the 'O' ingredient changes, here to gold ingots.
		goldHorseArmorRecipe.setIngredient('O', Material.GOLD_INGOT);
		goldHorseArmorRecipe.setIngredient('W', Material.WOOL);
		getServer().addRecipe(goldHorseArmorRecipe);
		
		ShapedRecipe ironHorseArmorRecipe = new ShapedRecipe(ironHorseArmor);
		ironHorseArmorRecipe.shape("  O","OWO","OOO");
		ironHorseArmorRecipe.setIngredient('O', Material.IRON_INGOT);
		ironHorseArmorRecipe.setIngredient('W', Material.WOOL);
		getServer().addRecipe(ironHorseArmorRecipe);
		

	}
}
