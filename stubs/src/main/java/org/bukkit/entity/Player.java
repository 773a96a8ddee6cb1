// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player online on the console server; what happens to them is printed as [NAME] ... */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> nodes = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private boolean op;
	private int level;
	private double health = 20;
	/** Every message sent to this player, oldest first. */
	public final List<String> messages = new ArrayList<String>();

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void grant(String node){
		nodes.add(node);
	}

	public boolean hasPermission(Permission permission){
		return nodes.contains(permission.getName());
	}

	public boolean isOp(){
		return op;
	}

	public void setOp(boolean value){
		op = value;
	}

	public int getLevel(){
		return level;
	}

	public void setLevel(int value){
		if(value != level){
			System.out.println("[" + name + "] level " + value);
		}
		level = value;
	}

	public double getHealth(){
		return health;
	}

	public double getMaxHealth(){
		return 20;
	}

	public void setHealth(double value){
		health = value;
	}

	/** An effect replaces any active effect of its type. */
	public boolean addPotionEffect(PotionEffect effect){
		effects.put(effect.getType(), effect);
		System.out.println("[" + name + "] + " + effect.getType() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
		return true;
	}

	public void removePotionEffect(PotionEffectType type){
		if(effects.remove(type) != null){
			System.out.println("[" + name + "] - " + type);
		}
	}

	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<PotionEffect>(effects.values());
	}
}
