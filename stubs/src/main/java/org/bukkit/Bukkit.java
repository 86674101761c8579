// Stand-in for Bukkit's static entry point: hands calls on to the running stand-in Server.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.inventory.Recipe;

public final class Bukkit {

	private static Server server;

	static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static boolean addRecipe(Recipe recipe) {
		return server.getRecipes().add(recipe);
	}

	public static Iterator<Recipe> recipeIterator() {
		return server.getRecipes().iterator();
	}
}
