// Stand-in for Bukkit's PotionEffect: an effect, how many ticks it lasts and its amplifier (0 for level I).
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return type + ":" + duration + "t-x" + amplifier;
	}
}
