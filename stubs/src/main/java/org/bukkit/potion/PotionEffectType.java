// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, FAST_DIGGING, JUMP, NIGHT_VISION, INCREASE_DAMAGE, DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, REGENERATION, HEAL, INVISIBILITY
}
