// Stand-in for Bukkit's ConsoleCommandSender: the server console, which logs what it is sent and holds every permission.
package org.bukkit.command;

import java.util.logging.Logger;

import org.bukkit.permissions.Permission;

public class ConsoleCommandSender implements CommandSender {

	public void sendMessage(String message) {
		Logger.getLogger("Minecraft").info(message);
	}

	public boolean hasPermission(Permission permission) {
		return true;
	}
}
