// Stand-in for a Minecraft server running Bukkit: loads the plug-in that plugin.yml names, dispatches its commands, holds the recipes and the world, and plays the bow's part of the game.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<>();
	private final World world = new World();
	private JavaPlugin plugin;

	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	public World getWorld() {
		return world;
	}

	// Finds plugin.yml on the classpath, creates its main class and enables it with its data folder in pluginsFolder.
	public void loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void disablePlugin() {
		plugin.onDisable();
	}

	// A command line as typed, without its slash.
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0].toLowerCase();
		Map<String, Object> declared = plugin.getDescription().getCommands().get(label);
		if (declared == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		Command command = new Command((String) declared.getOrDefault("usage", "/" + label));
		try {
			if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage());
			}
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Exception executing command '" + label + "'", e);
		}
	}

	// The player draws the bow: the event goes out, then the game takes one arrow from the first ARROW stack. No arrow, no shot.
	public Entity shootBow(Player player) {
		Inventory inventory = player.getInventory();
		if (inventory.first(Material.ARROW) < 0) {
			return null;
		}
		Arrow arrow = new Arrow(player.getLocation(), new Vector(0, 0, 3));
		pluginManager.callEvent(new EntityShootBowEvent(player, arrow));
		int slot = inventory.first(Material.ARROW);
		ItemStack stack = inventory.getItem(slot);
		if (stack.getAmount() <= 1) {
			inventory.clear(slot);
		} else {
			stack.setAmount(stack.getAmount() - 1);
		}
		return arrow;
	}
}
