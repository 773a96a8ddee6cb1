// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

	public ShapedRecipe(ItemStack result){
		this.result = new ItemStack(result);
	}

	/** Each string is one row of the grid; a space is an empty slot. */
	public ShapedRecipe shape(String... shape){
		rows = shape.clone();
		ingredients.clear();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient){
		boolean inShape = false;
		for(String row : rows){
			inShape |= row.indexOf(key) >= 0;
		}
		if(!inShape){
			throw new IllegalArgumentException("Symbol '" + key + "' does not appear in the shape");
		}
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult(){
		return result;
	}

	public String[] getShape(){
		return rows.clone();
	}

	public Map<Character, Material> getIngredientMap(){
		return new LinkedHashMap<Character, Material>(ingredients);
	}
}
