package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: an online player with a position and permissions; messages print as [NAME] text. */
public class Player implements CommandSender {

	private final String name;
	private final List<String> permissions;
	public double x, y, z;

	public Player(String name, double x, double y, double z, List<String> permissions) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void teleport(Player to) {
		x = to.x;
		y = to.y;
		z = to.z;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
