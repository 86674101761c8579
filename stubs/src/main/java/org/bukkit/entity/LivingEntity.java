// Stand-in for Bukkit's LivingEntity: an entity that potion effects can be given to.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

	private final List<PotionEffect> potionEffects = new ArrayList<>();

	public LivingEntity(Location location) {
		super(location);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return potionEffects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return potionEffects;
	}
}
