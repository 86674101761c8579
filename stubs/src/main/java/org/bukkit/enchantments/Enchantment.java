// Stand-in for Bukkit's Enchantment: nothing can enchant an item here.
package org.bukkit.enchantments;

public class Enchantment {
}
