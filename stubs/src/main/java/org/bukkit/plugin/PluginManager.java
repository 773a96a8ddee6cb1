// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads and enables plug-ins, keeps the permission nodes they add and passes events to their listeners. */
public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method){
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public PluginManager(Server server){
		this.server = server;
	}

	/**
	 * Reads plugin.yml through the loader, creates its main class with its data folder
	 * pluginsFolder/name and enables it.
	 */
	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		InputStream in = loader.getResourceAsStream("plugin.yml");
		if(in == null){
			throw new IllegalArgumentException("No plugin.yml");
		}
		PluginDescriptionFile description;
		try{
			description = new PluginDescriptionFile(in);
		}finally{
			in.close();
		}
		JavaPlugin plugin = (JavaPlugin)Class.forName(description.getMain(), true, loader).newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		plugins.add(plugin);
		// In this stub, loading a plug-in also enables it at once. In Bukkit, loading and enabling
		// are separate calls.
		plugin.onEnable();
		return plugin;
	}

	public List<JavaPlugin> getPlugins(){
		return plugins;
	}

	public void disablePlugin(JavaPlugin plugin){
		// In this stub, onDisable runs even for a plug-in that is already disabled or was never
		// loaded. Bukkit skips plug-ins that are not enabled.
		plugin.onDisable();
		// In this stub, a disabled plug-in is dropped from the list. In Bukkit, getPlugins still
		// returns disabled plug-ins.
		plugins.remove(plugin);
		for(Iterator<Handler> it = handlers.iterator(); it.hasNext();){
			if(it.next().plugin == plugin){
				it.remove();
			}
		}
	}

	public void disablePlugins(){
		for(JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins)){
			disablePlugin(plugin);
		}
	}

	public void addPermission(Permission permission){
		String name = permission.getName().toLowerCase();
		if(permissions.containsKey(name)){
			throw new IllegalArgumentException("The permission " + name + " is already defined!");
		}
		permissions.put(name, permission);
	}

	public void removePermission(Permission permission){
		permissions.remove(permission.getName().toLowerCase());
	}

	public Permission getPermission(String name){
		return permissions.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Calls each handler whose parameter takes the event, in EventPriority order. */
	public void callEvent(Object event){
		for(EventPriority priority : EventPriority.values()){
			for(Handler handler : new ArrayList<Handler>(handlers)){
				if(handler.method.getAnnotation(EventHandler.class).priority() == priority
						&& handler.method.getParameterTypes()[0].isInstance(event)){
					try{
						handler.method.invoke(handler.listener, event);
					}catch(Exception e){
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getDescription().getName(), e);
					}
				}
			}
		}
	}
}
