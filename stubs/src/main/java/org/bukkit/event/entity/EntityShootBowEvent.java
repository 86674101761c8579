// Stand-in for Bukkit's EntityShootBowEvent: an entity shoots a bow, before the game takes the arrow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {

	private final LivingEntity entity;
	private final Entity projectile;

	public EntityShootBowEvent(LivingEntity entity, Entity projectile) {
		this.entity = entity;
		this.projectile = projectile;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public Entity getProjectile() {
		return projectile;
	}
}
