// Stand-in for Bukkit's ItemStack: a material, an amount and a copy of its meta; nothing can enchant it here.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * getEnchantments is always empty here, and isSimilar checks only material, name and lore, while
 * Bukkit's also compares enchantments and the rest of the meta.
 */
public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return Collections.emptyMap();
	}

	public boolean isSimilar(ItemStack other) {
		return type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName())
				&& Objects.equals(meta.getLore(), other.meta.getLore());
	}

	@Override
	public String toString() {
		return amount + " " + type + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName())
				+ (meta.hasLore() ? " " + meta.getLore() : "");
	}
}
