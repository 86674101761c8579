// Stand-in for the host's part: a console that loads MyArrows into the stand-in server, with one op player typing lines and the server console.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ListIterator;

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

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin(new File("plugins"));
		Player player = new Player(new Location(server.getWorld(), 0, 64, 0));
		player.setOp(true);
		ConsoleCommandSender console = new ConsoleCommandSender();
		Entity arrow = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.startsWith("/")) {
				server.dispatchCommand(player, line.substring(1));
			} else if (line.startsWith("console /")) {
				server.dispatchCommand(console, line.substring(9));
			} else if (line.equals("op") || line.equals("deop")) {
				player.setOp(line.equals("op"));
			} else if (line.equals("inv")) {
				for (ListIterator<ItemStack> slots = player.getInventory().iterator(); slots.hasNext();) {
					ItemStack item = slots.next();
					if (item != null) {
						System.out.println(slots.previousIndex() + ": " + item);
					}
				}
			} else if (line.equals("recipes")) {
				for (Recipe recipe : server.getRecipes()) {
					System.out.println(recipe);
				}
			} else if (line.equals("left")) {
				server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, new ItemStack(Material.BOW)));
			} else if (line.equals("shoot")) {
				Entity shot = server.shootBow(player);
				arrow = shot == null ? arrow : shot;
				System.out.println(shot == null ? "No arrow to shoot." : "The arrow flies at velocity " + shot.getVelocity());
			} else if (line.equals("hit") && arrow != null) {
				LivingEntity mob = new LivingEntity(new Location(server.getWorld(), 1, 64, 0));
				EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(arrow, mob, 6);
				server.getPluginManager().callEvent(hit);
				System.out.println("Damage " + hit.getDamage() + ", potion effects " + mob.getActivePotionEffects() + ", fire ticks " + mob.getFireTicks());
			} else if (!line.isEmpty()) {
				System.out.println("Type /<command> <args>, console /<command> <args>, op, deop, inv, recipes, left, shoot or hit (after a shot).");
			}
			player.getMessages().forEach(System.out::println);
			player.getMessages().clear();
		}
		server.disablePlugin();
	}
}
