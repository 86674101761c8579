// Stand-in for Bukkit's Recipe: what the server's recipe list holds.
package org.bukkit.inventory;

public interface Recipe {
}
