// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's config.yml: flat keys, with the jar's bundled config.yml as defaults. */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	/**
	 * Bukkit's FileConfiguration is abstract and has no such constructor; here one call reads both
	 * the file and the bundled defaults.
	 */
	public FileConfiguration(File file, InputStream bundled) throws IOException {
		values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
		defaults = bundled != null ? read(bundled) : new LinkedHashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(InputStream in) throws IOException {
		try{
			Map<String, Object> map = (Map<String, Object>)new Yaml().load(new InputStreamReader(in, "UTF-8"));
			return map != null ? map : new LinkedHashMap<String, Object>();
		}finally{
			in.close();
		}
	}

	private Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path){
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path){
		Object value = values.get(path);
		if(!(value instanceof Number)){
			value = defaults.get(path);
		}
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public void set(String path, Object value){
		if(value == null){
			values.remove(path);
		}else{
			values.put(path, value);
		}
	}

	/**
	 * Returns this object itself, where Bukkit returns a separate FileConfigurationOptions;
	 * copyDefaults then acts on the configuration.
	 */
	public FileConfiguration options(){
		return this;
	}

	/** When true, save() also writes the defaults that the file lacks. */
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>(values);
		if(copyDefaults){
			for(Map.Entry<String, Object> entry : defaults.entrySet()){
				if(!out.containsKey(entry.getKey())){
					out.put(entry.getKey(), entry.getValue());
				}
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try{
			new Yaml(options).dump(out, writer);
		}finally{
			writer.close();
		}
	}
}
