// Stand-in for Bukkit's ShapelessRecipe: a result and its ingredients in any place, each with its data value if it has one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

	private final ItemStack result;
	private final List<String> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient.name());
		return this;
	}

	public ShapelessRecipe addIngredient(Material ingredient, int data) {
		ingredients.add(ingredient + ":" + data);
		return this;
	}

	public ItemStack getResult() {
		return result;
	}

	@Override
	public String toString() {
		return result + " shapeless " + ingredients;
	}
}
