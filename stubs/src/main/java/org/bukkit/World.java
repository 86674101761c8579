// Stand-in for Bukkit's World: no world is simulated; each explosion is recorded and printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

	private final List<String> explosions = new ArrayList<>();

	public boolean createExplosion(double x, double y, double z, float power) {
		String explosion = "Explosion of power " + power + " at " + new Location(this, x, y, z);
		explosions.add(explosion);
		System.out.println(explosion);
		return true;
	}

	public List<String> getExplosions() {
		return explosions;
	}
}
