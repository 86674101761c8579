// Stand-in for Bukkit's Player: an inventory, op or not, and the messages the player was sent; no game client.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;

public class Player extends LivingEntity implements CommandSender {

	private final Inventory inventory = new Inventory();
	private final List<String> messages = new ArrayList<>();
	private boolean op;

	public Player(Location location) {
		super(location);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// Every permission defaults to op, and no permissions plug-in runs.
	public boolean hasPermission(Permission permission) {
		return op;
	}

	public void updateInventory() {
	}
}
