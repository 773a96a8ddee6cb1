// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says: name, main class, commands and their aliases. */
public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final Map<String, List<String>> commands = new LinkedHashMap<String, List<String>>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream){
		Map<String, Object> yaml = (Map<String, Object>)new Yaml().load(stream);
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>)yaml.get("commands");
		if(declared != null){
			for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()){
				List<String> aliases = new ArrayList<String>();
				Object given = command.getValue() != null ? command.getValue().get("aliases") : null;
				if(given instanceof List){
					for(Object alias : (List<Object>)given){
						aliases.add(String.valueOf(alias));
					}
				}else if(given != null){
					aliases.add(String.valueOf(given));
				}
				commands.put(command.getKey(), aliases);
			}
		}
	}

	public String getName(){
		return name;
	}

	public String getMain(){
		return main;
	}

	/** Each command's name and its aliases. */
	public Map<String, List<String>> getCommands(){
		return commands;
	}
}
