/*
 * Gives bow shots a kind through three Bukkit events. A left click with a bow steps ArrowChecker's
 * static menu code, which is one selection shared by all players. A player's shot runs
 * ArrowChecker's checks on the first ARROW stack's lore, then stores the resulting type code
 * against the arrow, and that arrow's later hit applies the effect for its code.
 */
package me.Velsalia.MyArrows;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener {

	// Kind names in the order of ArrowChecker.menuCode
	private static final String[] menuNames = { "Poison", "Diamond", "Normal",
			"Iron", "Brick", "Fire", "Super Sonic", "Bomb" };

	// The type code each arrow was shot with, kept until it hits
	private final Map<Entity, Integer> arrowTypes = new WeakHashMap<Entity, Integer>();

	public PlayerListener(MyArrows instance) {
		MyArrows.plugin = instance;
	}

	// Left click with a bow: select the next arrow kind
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if ((event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
				&& event.getItem() != null && event.getItem().getType() == Material.BOW) {
			// Wraps past the end: from 7, (7 + 1) % 8 gives 0, back to the first name.
			ArrowChecker.menuCode = (ArrowChecker.returnMenu() + 1) % menuNames.length;
			event.getPlayer().sendMessage("Selected " + menuNames[ArrowChecker.returnMenu()] + " Arrows");
		}
	}

	@EventHandler
	public void onShootBow(EntityShootBowEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();

		// The game takes its arrow from the first ARROW stack after this event
		ItemStack first = player.getInventory().getItem(player.getInventory().first(Material.ARROW));
		String name = "NORMAL";
		if (first.getItemMeta().hasLore()) {
			name = first.getItemMeta().getLore().get(0);
		}
		ArrowChecker.arrowTypeCheck(player, name, ArrowChecker.returnMenu());
		ArrowChecker.arrowAmountCheck(player, name, ArrowChecker.returnMenu());

		int type = ArrowChecker.returnType();
		Entity arrow = event.getProjectile();
		arrowTypes.put(arrow, type);
		if (type == 6) {
			arrow.setVelocity(arrow.getVelocity().multiply(3));
		} else if (type == 7) {
			// The blast uses MyArrows.bombX and bombZ with the shooter's height, not the arrow's
			// landing point: X 10, Z -20 and a player at Y 64 give 10, 64, -20.
			player.getWorld().createExplosion(MyArrows.bombX, player.getLocation().getY(), MyArrows.bombZ, 4F);
		}
	}

	@EventHandler
	public void onArrowHit(EntityDamageByEntityEvent event) {
		Integer type = arrowTypes.get(event.getDamager());
		if (type == null) {
			return;
		}
		if (type == 0 && event.getEntity() instanceof LivingEntity) {
			((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1));
		} else if (type == 5) {
			event.getEntity().setFireTicks(100);
		} else if (type == 1) {
			// With a base of 6, code 1 gives 18 and code 2 gives 12.
			event.setDamage(event.getDamage() * 3);
		} else if (type == 2) {
			event.setDamage(event.getDamage() * 2);
		}
	}
}
