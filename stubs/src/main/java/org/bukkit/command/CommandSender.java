// Stand-in for Bukkit's CommandSender: whoever types a command; here the Player or the ConsoleCommandSender.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(Permission permission);
}
