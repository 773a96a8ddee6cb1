// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The running server: its players, recipes and plug-ins, and what players do in it. */
public class Server {
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();

	/** The new server is the one that Bukkit hands out. */
	public Server(){
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public Player join(String name){
		Player player = getPlayer(name);
		if(player == null){
			player = new Player(name);
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	/** The online player of that name, in any case, or null. */
	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	public boolean addRecipe(ShapedRecipe recipe){
		return recipes.add(recipe);
	}

	public List<ShapedRecipe> getRecipes(){
		return recipes;
	}

	/**
	 * The player, or the console, types /commandLine: the plug-in whose plugin.yml names the
	 * label, or has it as an alias, gets the label as typed. When it returns false, the sender is
	 * sent the usage, /label. When no plug-in has that command, the sender is told so.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for(JavaPlugin plugin : pluginManager.getPlugins()){
			for(Map.Entry<String, List<String>> command : plugin.getDescription().getCommands().entrySet()){
				boolean named = command.getKey().equalsIgnoreCase(label);
				for(String alias : command.getValue()){
					named |= alias.equalsIgnoreCase(label);
				}
				if(named){
					if(!plugin.onCommand(sender, new Command(command.getKey()), label, args)){
						sender.sendMessage("/" + label);
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/**
	 * The player places a sign post and writes up to four lines. Unless a listener cancels the
	 * SignChangeEvent, the sign then holds the event's lines.
	 */
	public Block placeSign(Player player, String... lines){
		Block block = new Block(Material.SIGN_POST);
		String[] written = {"", "", "", ""};
		System.arraycopy(lines, 0, written, 0, Math.min(lines.length, 4));
		SignChangeEvent event = new SignChangeEvent(block, player, written);
		pluginManager.callEvent(event);
		BlockState state = block.getState();
		if(!event.isCancelled() && state instanceof Sign){
			for(int i = 0; i < 4; i++){
				((Sign)state).setLine(i, event.getLine(i));
			}
			state.update();
		}
		return block;
	}

	public void rightClick(Player player, Block block){
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
	}
}
