/*
 * Holds the permission node checked by the arrow give commands.
 */
package me.Velsalia.MyArrows;

import org.bukkit.permissions.Permission;

public class Permissions {

	
	public Permission canPerformCommand = new Permission("Bukkit.canPerfom");

}
