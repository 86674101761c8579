/*
 * Drives the plug-in end to end through the Server these tests build. Each test resets the static
 * selection, type code and bomb point and hooks a root-logger handler. Then start() writes an
 * optional config.yml into a JUnit temp folder, loads the plug-in and makes an op player at Y 64.
 * Helpers send commands, count arrows per kind by display name and shoot with a chosen menu code.
 */
package me.Velsalia.MyArrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyArrowsTest {

	// Display names in menu order; null stands for plain arrows.
	static final String[] KINDS = { "Poison Arrow", "Diamond Arrow", null, "Iron Arrow", "Brick Arrow",
			"Fire Arrow", "Super Sonic Arrow", "Bomb Arrow" };

	@TempDir
	File plugins;
	Server server;
	Player player;
	final List<String> log = new ArrayList<>();
	/**
	 * Takes the raw message of each record, so assertions match the plug-in's text exactly;
	 * records from the Minecraft logger reach it through the root logger.
	 */
	final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void reset() {
		// These fields are static, so without this reset a test would start from the menu, type
		// code or bomb point that an earlier test left.
		ArrowChecker.menuCode = 0;
		ArrowChecker.typeCode = 3;
		MyArrows.bombX = 0;
		MyArrows.bombZ = 0;
		Logger.getLogger("").addHandler(logHandler);
	}

	@AfterEach
	void removeHandler() {
		Logger.getLogger("").removeHandler(logHandler);
	}

	void start(String config) throws Exception {
		// With no config file the plug-in writes its defaults, which the first test reads back.
		if (config != null) {
			new File(plugins, "MyArrows").mkdirs();
			Files.writeString(new File(plugins, "MyArrows/config.yml").toPath(), config);
		}
		// Each call makes a new server and player, so a second start in one test begins with an
		// empty inventory.
		server = new Server();
		server.loadPlugin(plugins);
		player = new Player(new Location(server.getWorld(), 0, 64, 0));
		player.setOp(true);
	}

	String command(String line) {
		player.getMessages().clear();
		server.dispatchCommand(player, line);
		return String.join("\n", player.getMessages());
	}

	int count(String displayName) {
		int total = 0;
		for (ListIterator<ItemStack> it = player.getInventory().iterator(); it.hasNext();) {
			ItemStack item = it.next();
			// Objects.equals lets the null kind match arrows without a display name, and the type
			// check skips other items that carry an arrow's name.
			if (item != null && item.getType() == Material.ARROW && Objects.equals(displayName, item.getItemMeta().getDisplayName())) {
				total += item.getAmount();
			}
		}
		return total;
	}

	int[] counts() {
		int[] counts = new int[KINDS.length];
		for (int i = 0; i < KINDS.length; i++) {
			counts[i] = count(KINDS[i]);
		}
		return counts;
	}

	void clearInventory() {
		for (int slot = 0; slot < 36; slot++) {
			player.getInventory().clear(slot);
		}
	}

	Entity shoot(int menuCode) {
		// Sets the selection directly instead of by left clicks and clears messages so a fallback
		// notice can be checked; the result is null when no arrow stack exists.
		ArrowChecker.menuCode = menuCode;
		player.getMessages().clear();
		return server.shootBow(player);
	}

	// Enable, config, commands, disable

	@Test
	void enableRegistersRecipesWritesConfigAndLogs() throws Exception {
		start(null);
		List<String> recipes = new ArrayList<>();
		for (Recipe recipe : server.getRecipes()) {
			recipes.add(recipe.toString());
		}
		assertEquals(7, recipes.size());
		assertEquals("1 ARROW Poison Arrow [Poison II] shapeless [POTION:8228, ARROW]", recipes.get(0));
		assertTrue(recipes.get(3).startsWith("4 ARROW Brick Arrow"));
		assertTrue(recipes.get(4).startsWith("1 ARROW Fire Arrow"));
		for (String recipe : recipes.subList(1, 7)) {
			assertTrue(recipe.contains(" shaped "), recipe);
		}
		String config = Files.readString(new File(plugins, "MyArrows/config.yml").toPath());
		for (String key : new String[] { "allowPoison", "allowDiamond", "allowIron", "allowBrick", "allowFire",
				"allowSuperSonic", "allowBomb", "allowTesta" }) {
			assertTrue(config.contains(key + ": true"), key);
		}
		assertTrue(log.contains("Plugins Enabled!!!!"));
	}

	@Test
	void kindSwitchedOffHasNoRecipeAndNoCommand() throws Exception {
		// Only allowPoison is set, so every other switch falls back to its default, and saving
		// keeps the false value.
		start("allowPoison: false\n");
		assertEquals(6, server.getRecipes().size());
		assertFalse(server.getRecipes().toString().contains("Poison"));
		assertEquals("Sorry that arrow type is disabled.", command("havepoison"));
		assertEquals(0, count("Poison Arrow"));
		assertTrue(Files.readString(new File(plugins, "MyArrows/config.yml").toPath()).contains("allowPoison: false"));
	}

	@Test
	void bombSetsCoordinatesOrGivesUsage() throws Exception {
		start(null);
		assertEquals(ChatColor.RED + "Bomb strike set at coords X: 10.0 Z: -20.0 fire Bomb Arrow to launch.",
				command("bomb 10 -20"));
		assertEquals(10.0, MyArrows.bombX);
		assertEquals(-20.0, MyArrows.bombZ);
		// A missing or non-numeric coordinate makes the command fail, the server then sends the
		// declared usage, and the coordinates set before stay as they were.
		assertEquals("/bomb <x> <z>", command("bomb 10"));
		assertEquals("/bomb <x> <z>", command("bomb 5 ten"));
		assertEquals(10.0, MyArrows.bombX);
	}

	@Test
	void haveCommandsGiveSixtyFourToOpsOnly() throws Exception {
		start(null);
		server.dispatchCommand(new ConsoleCommandSender(), "havepoison");
		assertTrue(log.contains("Sorry only players can use that command."));
		String[] commands = { "havepoison", "havediamond", null, "haveiron", "havebrick", "havefire", "havesuper", "havebomb" };
		String[] lore = { "Poison II", "A FREAKING DIAMOND ARROW", null, "A Iron Arrow", "A Brick Arrow?",
				"A Fire Arrow", "A Super Sonic Arrow", "A Bomb Arrow" };
		player.setOp(false);
		for (String command : commands) {
			if (command != null) {
				assertTrue(command(command).startsWith(ChatColor.RED + "Sorry you do not have permission to do that."));
			}
		}
		assertEquals(-1, player.getInventory().first(Material.ARROW));
		player.setOp(true);
		for (int i = 0; i < commands.length; i++) {
			if (commands[i] != null) {
				assertEquals("", command(commands[i]));
				ItemStack given = player.getInventory().getItem(player.getInventory().first(Material.ARROW));
				assertEquals(64, given.getAmount());
				assertEquals(KINDS[i], given.getItemMeta().getDisplayName());
				assertEquals(List.of(lore[i]), given.getItemMeta().getLore());
				player.getInventory().clear(player.getInventory().first(Material.ARROW));
			}
		}
	}

	@Test
	void testaGivesBowAndTwoOfEachOrIsDisabled() throws Exception {
		start(null);
		command("testa");
		assertEquals(Material.BOW, player.getInventory().getItem(0).getType());
		int[] counts = counts();
		for (int i = 0; i < 7; i++) {
			assertEquals(2, counts[i], String.valueOf(KINDS[i]));
		}
		assertEquals(0, counts[7]);

		// The second start overwrites the config the first one saved and gives a new empty player,
		// so slot 0 holds no bow.
		start("allowTesta: false\n");
		assertTrue(command("testa").startsWith("Sorry TestA is disabled."));
		assertNull(player.getInventory().getItem(0));
	}

	@Test
	void disableRemovesOwnRecipesAndPermission() throws Exception {
		start(null);
		// A recipe the plug-in did not add must survive disabling, so only its own seven are
		// removed.
		Recipe other = new ShapelessRecipe(new ItemStack(Material.ARROW, 4)).addIngredient(Material.STICK).addIngredient(Material.FEATHER);
		server.getRecipes().add(other);
		assertNotNull(server.getPluginManager().getPermission("Bukkit.canPerfom"));
		server.disablePlugin();
		assertEquals(List.of(other), server.getRecipes());
		assertNull(server.getPluginManager().getPermission("Bukkit.canPerfom"));
		assertTrue(log.contains("MyArrows Has been disabled!"));
	}

	// The listener

	@Test
	void leftClicksWithBowStepThroughKinds() throws Exception {
		start(null);
		// From menu 0 each click moves one on, so the eighth wraps back to Poison and leaves the
		// menu at 0.
		String[] names = { "Diamond", "Normal", "Iron", "Brick", "Fire", "Super Sonic", "Bomb", "Poison" };
		for (String name : names) {
			player.getMessages().clear();
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, new ItemStack(Material.BOW)));
			assertEquals(List.of("Selected " + name + " Arrows"), player.getMessages());
		}
		assertEquals(0, ArrowChecker.returnMenu());
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, new ItemStack(Material.ARROW)));
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, null));
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(Material.BOW)));
		assertEquals(0, ArrowChecker.returnMenu());
	}

	@Test
	void shootingSpendsOneArrowOfTheSelectedKindWhateverStackIsFirst() throws Exception {
		start(null);
		// Runs every kind twice: once with only the given stacks, and once with a plain stack of 5
		// in front of them, which the game would take from first.
		for (boolean plainFirst : new boolean[] { false, true }) {
			for (int menu = 0; menu < KINDS.length; menu++) {
				clearInventory();
				if (plainFirst) {
					player.getInventory().addItem(new ItemStack(Material.ARROW, 5));
				}
				command("testa");
				command("havebomb");
				int[] before = counts();
				assertNotNull(shoot(menu));
				before[menu]--;
				// Exactly one arrow of the selected kind must go: menu 5 turns Fire from 2 to 1
				// while every other count stays.
				assertEquals(Arrays.toString(before), Arrays.toString(counts()), "menu " + menu + (plainFirst ? ", plain first" : ""));
				assertEquals(menu, ArrowChecker.returnMenu());
				assertTrue(player.getMessages().isEmpty());
			}
		}
	}

	@Test
	void outOfSelectedKindFallsBackInNextArrowOrder() throws Exception {
		start(null);
		// Builds an inventory that holds Fire and Iron arrows but no Poison ones.
		player.getInventory().addItem(new ItemStack(Material.ARROW, 2));
		command("havefire");
		player.getInventory().addItem(new ItemStack(Material.ARROW, 3));
		command("havediamond");
		player.getInventory().clear(0);
		player.getInventory().clear(2);
		command("haveiron");
		int[] before = counts();
		shoot(0);
		// With Poison selected and none left, the shot is expected to fall back to Iron, moving
		// the menu to 3 and the type code to 2 while spending one Iron arrow.
		assertEquals(List.of("You do not have any more Poison arrows! You instead shoot a Iron one!"), player.getMessages());
		assertEquals(3, ArrowChecker.returnMenu());
		assertEquals(2, ArrowChecker.returnType());
		before[3]--;
		assertEquals(Arrays.toString(before), Arrays.toString(counts()));

		clearInventory();
		command("havebomb");
		shoot(1);
		// With Diamond selected and only Bomb arrows held, the expected result is the no-arrows
		// notice with all 64 Bomb arrows kept.
		assertEquals(List.of("You do not have any more arrows!"), player.getMessages());
		assertEquals(64, count("Bomb Arrow"));
	}

	@Test
	void effectsOfEachKind() throws Exception {
		start(null);
		command("testa");
		command("havebomb");
		command("bomb 10 -20");
		// Expected damage from a base of 6: Diamond triples it to 18, Iron doubles it to 12, the
		// rest keep 6.
		double[] damage = { 6, 18, 6, 12, 6, 6, 6, 6 };
		for (int menu = 0; menu < KINDS.length; menu++) {
			Entity arrow = shoot(menu);
			LivingEntity mob = new LivingEntity(new Location(server.getWorld(), 1, 64, 0));
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(arrow, mob, 6);
			server.getPluginManager().callEvent(hit);
			assertEquals(damage[menu], hit.getDamage(), "menu " + menu);
			assertEquals(menu == 0 ? "[POISON:200t-x1]" : "[]", mob.getActivePotionEffects().toString());
			assertEquals(menu == 5 ? 100 : 0, mob.getFireTicks());
			assertEquals(menu == 6 ? "0.0,0.0,9.0" : "0.0,0.0,3.0", arrow.getVelocity().toString());
			// Only the last round, Bomb, adds an explosion, so the count is 0 before it and 1 at
			// it.
			assertEquals(menu == 7 ? 1 : 0, server.getWorld().getExplosions().size());
		}
		assertEquals("Explosion of power 4.0 at X: 10.0 Y: 64.0 Z: -20.0", server.getWorld().getExplosions().get(0));
	}

	// The counting rules that shooting rests on

	@Test
	void getArrowAmountsCountsTakesAndGives() throws Exception {
		start(null);
		ItemStack fake = new ItemStack(Material.STICK, 3);
		ItemMeta meta = fake.getItemMeta();
		meta.setDisplayName("Iron Arrow");
		fake.setItemMeta(meta);
		ItemStack named = new ItemStack(Material.ARROW, 4);
		// The reused meta keeps the Iron Arrow name but no lore, so these 4 count as plain.
		meta.setLore(null);
		named.setItemMeta(meta);
		player.getInventory().addItem(fake, named, new ItemStack(Material.ARROW, 5));
		command("haveiron");
		command("haveiron");
		// A display name counts only with lore; a plain arrow is one without lore, whatever its name.
		GetArrowAmounts.getIron(player);
		GetArrowAmounts.getNormal(player);
		// Two haveiron stacks give 128, and the 4 named arrows without lore plus the 5 plain give
		// 9; the stick counts for neither.
		assertEquals(128, GetArrowAmounts.returnIron());
		assertEquals(9, GetArrowAmounts.returnNormal());
		// setArrows takes from the first matching stack only, and clears it when it runs out.
		GetArrowAmounts.setArrows(player, 70, "Iron");
		assertNull(player.getInventory().getItem(3));
		assertEquals(64, player.getInventory().getItem(4).getAmount());
		GetArrowAmounts.giveArrows(player, 1, "Iron");
		assertEquals(65, player.getInventory().getItem(4).getAmount());
		// removeArrow skips arrows with lore and takes from the first plain stack.
		player.getInventory().clear(1);
		player.getInventory().clear(2);
		GetArrowAmounts.removeArrow(player, 1);
		assertEquals(65, player.getInventory().getItem(4).getAmount());
		// The 2 new plain arrows land in slot 1, the first empty slot after the stick, and one of
		// them is taken.
		player.getInventory().addItem(new ItemStack(Material.ARROW, 2));
		GetArrowAmounts.removeArrow(player, 1);
		assertEquals(1, player.getInventory().getItem(1).getAmount());
	}
}
