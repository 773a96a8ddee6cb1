// Stand-in for the Minecraft server: loads the plug-in jars named on its command line and lets a
// person play their jobs by typing lines (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.permissions.Permission;

public class ConsoleServer {
	public static void main(String[] jars) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server();
		for(String jar : jars){
			// Each jar gets a class loader of its own, so two plug-ins may hold classes of one name.
			ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, ConsoleServer.class.getClassLoader());
			server.getPluginManager().loadPlugin(loader, new File("plugins"));
		}
		System.out.println("Ready. Type join NAME, op NAME, perm NAME NODE, level NAME N, health NAME N,"
				+ " NAME /COMMAND ARGS, /COMMAND ARGS (as the console), NAME sign L0|L1|L2|L3, NAME click, recipes or stop.");
		// The console may use every command, as ops may.
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){
				System.out.println("[CONSOLE] " + message);
			}

			public boolean hasPermission(Permission permission){
				return true;
			}

			public boolean isOp(){
				return true;
			}
		};
		Map<Player, Block> lastSign = new HashMap<Player, Block>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			String[] words = line.trim().split("\\s+", 3);
			String rest = words.length > 2 ? words[2] : "";
			Player player = words.length < 2 ? null : server.getPlayer(words[0].matches("op|perm|level|health") ? words[1] : words[0]);
			try{
				if(words[0].isEmpty()){
					continue;
				}else if(words[0].equals("recipes")){
					for(ShapedRecipe recipe : server.getRecipes()){
						System.out.println(recipe.getResult().getType() + " " + Arrays.toString(recipe.getShape()) + " " + recipe.getIngredientMap());
					}
				}else if(words[0].equals("join") && words.length == 2){
					server.join(words[1]);
					System.out.println(words[1] + " joined the game");
				}else if(words[0].startsWith("/")){
					server.dispatchCommand(console, line.trim().substring(1));
				}else if(player == null){
					System.out.println("Unknown line, or no such player online (join NAME first).");
				}else if(words[0].equals("op")){
					player.setOp(true);
				}else if(words[0].equals("perm")){
					// Bukkit's Player has no grant method; there a permission node is given
					// through a PermissionAttachment from addAttachment, while this stub's Player
					// simply adds the node to its set.
					player.grant(rest);
				}else if(words[0].equals("level")){
					player.setLevel(Integer.parseInt(rest));
				}else if(words[0].equals("health")){
					// This stub's Player stores any value. Bukkit's setHealth throws
					// IllegalArgumentException for health below 0 or above getMaxHealth(), so such
					// a line would print an error there.
					player.setHealth(Double.parseDouble(rest));
				}else if(words[1].startsWith("/")){
					server.dispatchCommand(player, (words[1] + " " + rest).substring(1));
				}else if(words[1].equals("sign")){
					Block block = server.placeSign(player, rest.split("\\|", -1));
					lastSign.put(player, block);
					BlockState state = block.getState();
					if(state instanceof Sign){
						Sign sign = (Sign)state;
						System.out.println("sign: " + sign.getLine(0) + " | " + sign.getLine(1) + " | " + sign.getLine(2) + " | " + sign.getLine(3));
					}else{
						System.out.println("sign: it broke");
					}
				}else if(words[1].equals("click") && lastSign.containsKey(player)){
					server.rightClick(player, lastSign.get(player));
				}else{
					System.out.println("Unknown line.");
				}
			}catch(RuntimeException e){
				System.out.println("Error: " + e);
			}
		}
		server.getPluginManager().disablePlugins();
	}
}
