package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's Bukkit: reaches the stand-in server's players and plug-ins. */
public final class Bukkit {

	public static PluginManager getPluginManager() {
		return StandInServer.plugins::get;
	}

	public static Player getPlayer(String name) {
		return StandInServer.players.get(name);
	}
}
