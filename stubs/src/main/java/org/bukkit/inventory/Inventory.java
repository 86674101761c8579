// Stand-in for Bukkit's player inventory: 36 slots, null where a slot is empty, holding the stacks themselves.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.ListIterator;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots = new ItemStack[36];

	public ListIterator<ItemStack> iterator() {
		return Arrays.asList(slots).listIterator();
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void clear(int index) {
		slots[index] = null;
	}

	public int first(Material material) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == material) {
				return i;
			}
		}
		return -1;
	}

	// Tops up stacks of the same material, name and lore to 64, then fills the first empty slots.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					int added = Math.min(left, 64 - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + added);
					left -= added;
				}
			}
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = new ItemStack(item.getType(), Math.min(left, 64));
					slots[i].setItemMeta(item.getItemMeta());
					left -= slots[i].getAmount();
				}
			}
		}
	}
}
