/*
 * Adds custom named arrows to a Bukkit server. On enable it registers a player listener and a
 * command permission and writes the default config. For each enabled allow flag it builds a named,
 * lored arrow and adds a crafting recipe for it, keeping the result so onDisable can strip exactly
 * those recipes. onCommand lets players set static bomb target coordinates with /bomb. Players
 * holding the permission can also receive 64 of any enabled arrow, or a small test kit. The give
 * commands rebuild each arrow with the same name and lore as its recipe result.
 */
package me.Velsalia.MyArrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MyArrows extends JavaPlugin {

	/**
	 * Shared server logger used by onDisable, while onEnable logs through the plugin's own
	 * getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");

	public static MyArrows plugin;
	/**
	 * Target set by /bomb; both start at 0.0 and are static, so one value is shared by every
	 * player and the latest /bomb call wins.
	 */
	public static double bombX = 0.0;
	public static double bombZ = 0.0;

	/**
	 * Created in onEnable with a reference back to this plugin, then registered for events.
	 */
	private PlayerListener playerListener;
	// Results of the recipes this plug-in adds, so that only those are removed again
	private final ArrayList<ItemStack> recipeResults = new ArrayList<ItemStack>();


	// Plugin disabled
	public void onDisable() {
		// NOTE: All registered events are automatically unregistered when a
		// plugin is disabled

		PluginDescriptionFile pdfFile = this.getDescription();
		// Recipes are removed after this message, so the log line appears even if removal fails.
		this.logger.info(pdfFile.getName() + " Has been disabled!");

		// Walks every recipe on the server, vanilla ones included, and drops those whose result
		// matches an arrow this plugin added.
		Iterator<Recipe> recipes = Bukkit.recipeIterator();
		while (recipes.hasNext()) {
			ItemStack result = recipes.next().getResult();
			for (ItemStack added : this.recipeResults) {
				// isSimilar ignores stack size, so the 4-arrow brick result still matches; a plain
				// vanilla arrow has no name or lore and is kept.
				if (added.isSimilar(result)) {
					recipes.remove();
					// Stops after the first match because Iterator.remove may be called only once
					// per next().
					break;
				}
			}
		}

		// Builds a new Permissions instance; its permission has the same name as the one added in
		// onEnable.
		this.getServer().getPluginManager()
				.removePermission(new Permissions().canPerformCommand);

	}

	// Plugin enabled
	public void onEnable() {

		// The listener must exist before registerEvents below.
		this.playerListener = new PlayerListener(this);
		this.getLogger().info("Plugins Enabled!!!!");

		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(this.playerListener, this);

		pm.addPermission(new Permissions().canPerformCommand);

		// Loads config.yml; copyDefaults(true) then fills in any missing keys from the bundled
		// defaults and saveConfig writes them out, so the file exists after the first run.
		getConfig();

		getConfig().options().copyDefaults(true);

		saveConfig();

		// A missing key reads as false, so that arrow type gets neither a recipe nor a give
		// command.
		if (this.getConfig().getBoolean("allowPoison")) {
			ItemStack poison_II = new ItemStack(Material.ARROW, 1);
			ItemMeta im = poison_II.getItemMeta();
			ArrayList<String> poison_II_lore = new ArrayList<String>();
			poison_II_lore.add("Poison II");
			im.setLore(poison_II_lore);
			im.setDisplayName("Poison Arrow");
			poison_II.setItemMeta(im);
			// Shapeless, so the potion and the arrow may sit in any two grid slots.
			ShapelessRecipe srPoison_II = new ShapelessRecipe(poison_II);
			srPoison_II.addIngredient(Material.POTION, 8228);// Poison II Drink
			srPoison_II.addIngredient(org.bukkit.Material.ARROW);
			Bukkit.addRecipe(srPoison_II);
			// Recorded so onDisable can find and remove this recipe again.
			this.recipeResults.add(poison_II);
		}

		if (this.getConfig().getBoolean("allowDiamond")) {
			ItemStack Diamond_Arrow = new ItemStack(Material.ARROW, 1);
			ItemMeta imD = Diamond_Arrow.getItemMeta();
			ArrayList<String> Diamond_Arrow_Lore = new ArrayList<String>();
			Diamond_Arrow_Lore.add("A FREAKING DIAMOND ARROW");
			imD.setLore(Diamond_Arrow_Lore);
			imD.setDisplayName("Diamond Arrow");
			Diamond_Arrow.setItemMeta(imD);

			// Each string is a grid row and a space is an empty slot, so the tip sits in the top
			// middle, the stick below it and the feather at the bottom.
			ShapedRecipe DiamondArrow = new ShapedRecipe(Diamond_Arrow)
					.shape(new String[] { " * ", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.DIAMOND)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(DiamondArrow);
			this.recipeResults.add(Diamond_Arrow);
		}

		if (this.getConfig().getBoolean("allowIron")) {
			ItemStack Iron_Arrow = new ItemStack(Material.ARROW, 1);
			ItemMeta imI = Iron_Arrow.getItemMeta();
			ArrayList<String> Iron_Arrow_Lore = new ArrayList<String>();
			Iron_Arrow_Lore.add("A Iron Arrow");
			imI.setLore(Iron_Arrow_Lore);
			imI.setDisplayName("Iron Arrow");
			Iron_Arrow.setItemMeta(imI);

			ShapedRecipe IronArrow = new ShapedRecipe(Iron_Arrow)
					.shape(new String[] { " * ", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.IRON_INGOT)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(IronArrow);
			this.recipeResults.add(Iron_Arrow);
		}

		if (this.getConfig().getBoolean("allowBrick")) {
			// Unlike the others, this recipe yields 4 arrows per craft.
			ItemStack Brick_Arrow = new ItemStack(Material.ARROW, 4);
			ItemMeta imB = Brick_Arrow.getItemMeta();
			ArrayList<String> Brick_Arrow_Lore = new ArrayList<String>();
			Brick_Arrow_Lore.add("A Brick Arrow?");
			imB.setLore(Brick_Arrow_Lore);
			imB.setDisplayName("Brick Arrow");
			Brick_Arrow.setItemMeta(imB);

			ShapedRecipe BrickArrow = new ShapedRecipe(Brick_Arrow)
					.shape(new String[] { " * ", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.BRICK)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(BrickArrow);
			this.recipeResults.add(Brick_Arrow);
		}

		if (this.getConfig().getBoolean("allowFire")) {
			ItemStack Fire_Arrow = new ItemStack(Material.ARROW, 1);
			ItemMeta imF = Fire_Arrow.getItemMeta();
			ArrayList<String> Fire_Arrow_Lore = new ArrayList<String>();
			Fire_Arrow_Lore.add("A Fire Arrow");
			imF.setLore(Fire_Arrow_Lore);
			imF.setDisplayName("Fire Arrow");
			Fire_Arrow.setItemMeta(imF);

			ShapedRecipe FireArrow = new ShapedRecipe(Fire_Arrow)
					.shape(new String[] { " * ", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.COAL)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(FireArrow);
			this.recipeResults.add(Fire_Arrow);
		}

		if (this.getConfig().getBoolean("allowSuperSonic")) {
			ItemStack Super_Arrow = new ItemStack(Material.ARROW, 1);
			ItemMeta imS = Super_Arrow.getItemMeta();
			ArrayList<String> Super_Arrow_Lore = new ArrayList<String>();
			Super_Arrow_Lore.add("A Super Sonic Arrow");
			imS.setLore(Super_Arrow_Lore);
			imS.setDisplayName("Super Sonic Arrow");
			Super_Arrow.setItemMeta(imS);

			ShapedRecipe SuperArrow = new ShapedRecipe(Super_Arrow)
					.shape(new String[] { " * ", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.LAPIS_BLOCK)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(SuperArrow);
			this.recipeResults.add(Super_Arrow);
		}

		if (this.getConfig().getBoolean("allowBomb")) {
			ItemStack Bomb_Arrow = new ItemStack(Material.ARROW, 1);
			ItemMeta imBA = Bomb_Arrow.getItemMeta();
			ArrayList<String> Bomb_Arrow_Lore = new ArrayList<String>();
			Bomb_Arrow_Lore.add("A Bomb Arrow");
			imBA.setLore(Bomb_Arrow_Lore);
			imBA.setDisplayName("Bomb Arrow");
			Bomb_Arrow.setItemMeta(imBA);

			// Top row is TNT, ender pearl, TNT; the stick and feather column is the same as in the
			// other arrows.
			ShapedRecipe BombArrow = new ShapedRecipe(Bomb_Arrow)
					.shape(new String[] { "$*$", " % ", " # " })
					.setIngredient('*', org.bukkit.Material.ENDER_PEARL)
					.setIngredient('$', org.bukkit.Material.TNT)
					.setIngredient('%', org.bukkit.Material.STICK)
					.setIngredient('#', org.bukkit.Material.FEATHER);
			Bukkit.addRecipe(BombArrow);
			this.recipeResults.add(Bomb_Arrow);
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Checked first because every branch below hands items to, or messages, a Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Sorry only players can use that command.");
			return true;
		}
		Player player = (Player) sender;
		
		
		// /bomb needs both an X and a Z coordinate
		if (commandLabel.equalsIgnoreCase("bomb") && args.length < 2) {
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
		// Handled before the permission check below, so any player may set the bomb target.
		if (commandLabel.equalsIgnoreCase("bomb")&& args[0]!=null&&args[1]!=null) {
			
			// Both numbers are parsed before either field is written, so "/bomb 10 abc" throws on
			// the Z value and leaves the previous bombX and bombZ unchanged.
			try {
				double x = Double.parseDouble(args[0]);
				double z = Double.parseDouble(args[1]);
				bombX = x;
				bombZ = z;
			} catch (NumberFormatException e) {
				return false;
			}
			 
			 player.sendMessage(ChatColor.RED+"Bomb strike set at coords "+"X: "+bombX+" "+"Z: "+bombZ+" fire Bomb Arrow to launch."); 

			return true;
		}

		// The give commands below all need this permission; failing it falls to the red refusal
		// message.
		if (sender.hasPermission(new Permissions().canPerformCommand)) {
			if (commandLabel.equalsIgnoreCase("havepoison")) {
				if (this.getConfig().getBoolean("allowPoison")) {
					// Same name and lore as the crafted result built in onEnable, so given and
					// crafted arrows stack together.
					ItemStack poison_I = new ItemStack(Material.ARROW, 64);
					ItemMeta im = poison_I.getItemMeta();
					ArrayList<String> poison_I_lore = new ArrayList<String>();
					poison_I_lore.add("Poison II");
					im.setLore(poison_I_lore);
					im.setDisplayName("Poison Arrow");
					poison_I.setItemMeta(im);
					player.getInventory().addItem(new ItemStack[] { poison_I });
					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}
			} else if (commandLabel.equalsIgnoreCase("havediamond")) {
				if (this.getConfig().getBoolean("allowDiamond")) {
					ItemStack Diamond_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imD = Diamond_Arrow.getItemMeta();
					ArrayList<String> Diamond_Arrow_Lore = new ArrayList<String>();
					Diamond_Arrow_Lore.add("A FREAKING DIAMOND ARROW");
					imD.setLore(Diamond_Arrow_Lore);
					imD.setDisplayName("Diamond Arrow");
					Diamond_Arrow.setItemMeta(imD);
					player.getInventory().addItem(
							new ItemStack[] { Diamond_Arrow });
					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}
			} else if (commandLabel.equalsIgnoreCase("haveiron")) {
				if (this.getConfig().getBoolean("allowIron")) {
					ItemStack Iron_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imI = Iron_Arrow.getItemMeta();
					ArrayList<String> Iron_Arrow_Lore = new ArrayList<String>();
					Iron_Arrow_Lore.add("A Iron Arrow");
					imI.setLore(Iron_Arrow_Lore);
					imI.setDisplayName("Iron Arrow");
					Iron_Arrow.setItemMeta(imI);
					player.getInventory()
							.addItem(new ItemStack[] { Iron_Arrow });

					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}

			} else if (commandLabel.equalsIgnoreCase("havebrick")) {
				if (this.getConfig().getBoolean("allowBrick")) {
					ItemStack Brick_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imB = Brick_Arrow.getItemMeta();
					ArrayList<String> Brick_Arrow_Lore = new ArrayList<String>();
					Brick_Arrow_Lore.add("A Brick Arrow?");
					imB.setLore(Brick_Arrow_Lore);
					imB.setDisplayName("Brick Arrow");
					Brick_Arrow.setItemMeta(imB);
					player.getInventory().addItem(
							new ItemStack[] { Brick_Arrow });
					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}
			} else if (commandLabel.equalsIgnoreCase("havefire")) {
				if (this.getConfig().getBoolean("allowFire")) {
					ItemStack Fire_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imF = Fire_Arrow.getItemMeta();
					ArrayList<String> Fire_Arrow_Lore = new ArrayList<String>();
					Fire_Arrow_Lore.add("A Fire Arrow");
					imF.setLore(Fire_Arrow_Lore);
					imF.setDisplayName("Fire Arrow");
					Fire_Arrow.setItemMeta(imF);
					player.getInventory().addItem(new ItemStack[] { Fire_Arrow });
					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}

			} else if (commandLabel.equalsIgnoreCase("havesuper")) {
				if (this.getConfig().getBoolean("allowSuperSonic")) {
					ItemStack Super_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imS = Super_Arrow.getItemMeta();
					ArrayList<String> Super_Arrow_Lore = new ArrayList<String>();
					Super_Arrow_Lore.add("A Super Sonic Arrow");
					imS.setLore(Super_Arrow_Lore);
					imS.setDisplayName("Super Sonic Arrow");
					Super_Arrow.setItemMeta(imS);
					player.getInventory()
							.addItem(new ItemStack[] { Super_Arrow });

					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}
			} else if (commandLabel.equalsIgnoreCase("havebomb")) {
				if (this.getConfig().getBoolean("allowBomb")) {
					ItemStack Bomb_Arrow = new ItemStack(Material.ARROW, 64);
					ItemMeta imBA = Bomb_Arrow.getItemMeta();
					ArrayList<String> Bomb_Arrow_Lore = new ArrayList<String>();
					Bomb_Arrow_Lore.add("A Bomb Arrow");
					imBA.setLore(Bomb_Arrow_Lore);
					imBA.setDisplayName("Bomb Arrow");
					Bomb_Arrow.setItemMeta(imBA);
					player.getInventory().addItem(new ItemStack[] { Bomb_Arrow });

					return true;
				} else {
					player.sendMessage("Sorry that arrow type is disabled.");
					return true;
				}
			} else if (commandLabel.equalsIgnoreCase("testa")) {

			}

			// Any permitted label not matched above, including testa, lands here.
			if (this.getConfig().getBoolean("allowTesta")) {

				// The kit is a bow plus 2 each of the poison, diamond, iron, brick, fire and super
				// sonic arrows and 2 plain arrows; allowTesta alone gates it, not the per-arrow
				// flags.
				ItemStack Tbow = new ItemStack(Material.BOW, 1);
				player.getInventory().addItem(new ItemStack[] { Tbow });

				ItemStack poison_I = new ItemStack(Material.ARROW, 2);
				ItemMeta im = poison_I.getItemMeta();
				ArrayList<String> poison_I_lore = new ArrayList<String>();
				poison_I_lore.add("Poison II");
				im.setLore(poison_I_lore);
				im.setDisplayName("Poison Arrow");
				poison_I.setItemMeta(im);
				player.getInventory().addItem(new ItemStack[] { poison_I });

				ItemStack Diamond_Arrow = new ItemStack(Material.ARROW, 2);
				ItemMeta imD = Diamond_Arrow.getItemMeta();
				ArrayList<String> Diamond_Arrow_Lore = new ArrayList<String>();
				Diamond_Arrow_Lore.add("A FREAKING DIAMOND ARROW");
				imD.setLore(Diamond_Arrow_Lore);
				imD.setDisplayName("Diamond Arrow");
				Diamond_Arrow.setItemMeta(imD);
				player.getInventory().addItem(new ItemStack[] { Diamond_Arrow });

				ItemStack Iron_Arrow = new ItemStack(Material.ARROW, 2);
				ItemMeta imI = Iron_Arrow.getItemMeta();
				ArrayList<String> Iron_Arrow_Lore = new ArrayList<String>();
				Iron_Arrow_Lore.add("A Iron Arrow");
				imI.setLore(Iron_Arrow_Lore);
				imI.setDisplayName("Iron Arrow");
				Iron_Arrow.setItemMeta(imI);
				player.getInventory().addItem(new ItemStack[] { Iron_Arrow });

				ItemStack Brick_Arrow = new ItemStack(Material.ARROW, 2);
				ItemMeta imB = Brick_Arrow.getItemMeta();
				ArrayList<String> Brick_Arrow_Lore = new ArrayList<String>();
				Brick_Arrow_Lore.add("A Brick Arrow?");
				imB.setLore(Brick_Arrow_Lore);
				imB.setDisplayName("Brick Arrow");
				Brick_Arrow.setItemMeta(imB);
				player.getInventory().addItem(new ItemStack[] { Brick_Arrow });

				ItemStack Fire_Arrow = new ItemStack(Material.ARROW, 2);
				ItemMeta imF = Fire_Arrow.getItemMeta();
				ArrayList<String> Fire_Arrow_Lore = new ArrayList<String>();
				Fire_Arrow_Lore.add("A Fire Arrow");
				imF.setLore(Fire_Arrow_Lore);
				imF.setDisplayName("Fire Arrow");
				Fire_Arrow.setItemMeta(imF);
				player.getInventory().addItem(new ItemStack[] { Fire_Arrow });

				// A plain arrow with no meta.
				ItemStack aArrow = new ItemStack(Material.ARROW, 2);
				player.getInventory().addItem(new ItemStack[] { aArrow });
				ItemStack Super_Arrow = new ItemStack(Material.ARROW, 2);
				ItemMeta imS = Super_Arrow.getItemMeta();
				ArrayList<String> Super_Arrow_Lore = new ArrayList<String>();
				Super_Arrow_Lore.add("A Super Sonic Arrow");
				imS.setLore(Super_Arrow_Lore);
				imS.setDisplayName("Super Sonic Arrow");
				Super_Arrow.setItemMeta(imS);
				player.getInventory().addItem(new ItemStack[] { Super_Arrow });

				return true;
			} else {
				player.sendMessage("Sorry TestA is disabled.");
				return true;
			}
		} else {
			// This branch does not return, so control reaches the final return false.
			sender.sendMessage(ChatColor.RED
					+ "Sorry you do not have permission to do that.");
		}

		// Reached only after a permission refusal, so Bukkit also shows the usage text.
		return false;
	}

}
