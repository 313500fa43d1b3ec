package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitRunnable: run() runs once the stand-in server has run that many more ticks. */
public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(Plugin plugin, long delay) {
		StandInServer.tasks.put(this, StandInServer.tick + delay);
	}
}
