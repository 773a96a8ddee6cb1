/*
 * Loads the plug-in into a new Server and checks that enabling registers exactly three shaped
 * horse-armour recipes, in diamond, gold and iron order. All three share one shape, where O is
 * that material and W is wool.
 */
package me.IxlaRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecipeBackTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void enableAddsTheHorseArmourRecipes() throws Exception {
		Server server = new Server();
		server.getPluginManager().loadPlugin(getClass().getClassLoader(), plugins.getRoot());
		List<ShapedRecipe> recipes = server.getRecipes();
		assertEquals(3, recipes.size());
		Material[][] expected = {{Material.DIAMOND_BARDING, Material.DIAMOND}, {Material.GOLD_BARDING, Material.GOLD_INGOT}, {Material.IRON_BARDING, Material.IRON_INGOT}};
		for(int i = 0; i < 3; i++){
			ShapedRecipe recipe = recipes.get(i);
			assertEquals(expected[i][0], recipe.getResult().getType());
			// Wool sits in the centre, and the two left slots of the top row stay empty.
			assertArrayEquals(new String[] {"  O", "OWO", "OOO"}, recipe.getShape());
			assertEquals(expected[i][1], recipe.getIngredientMap().get('O'));
			assertEquals(Material.WOOL, recipe.getIngredientMap().get('W'));
		}
	}
}
