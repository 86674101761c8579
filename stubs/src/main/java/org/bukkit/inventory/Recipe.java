// Stand-in for Bukkit's Recipe: what the server's recipe list holds, and the item it makes.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}
