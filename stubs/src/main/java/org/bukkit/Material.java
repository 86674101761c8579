// Stand-in for Bukkit's Material: the item kinds that the plug-in names.
package org.bukkit;

public enum Material {
	ARROW, POTION, DIAMOND, STICK, FEATHER, IRON_INGOT, BRICK, COAL, LAPIS_BLOCK, ENDER_PEARL, TNT, BOW
}
