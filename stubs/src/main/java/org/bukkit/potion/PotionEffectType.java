// Stand-in for Bukkit's PotionEffectType: the effects that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	POISON
}
