// Stand-in for Bukkit's Arrow: the projectile that a bow shoots.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends Entity {

	public Arrow(Location location, Vector velocity) {
		super(location);
		setVelocity(velocity);
	}
}
