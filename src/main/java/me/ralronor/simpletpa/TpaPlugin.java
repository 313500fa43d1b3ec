package me.ralronor.simpletpa;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plug-in's main class. It saves the default config and sets the executors of the four commands.
 */
public class TpaPlugin extends JavaPlugin {
	
	// Pending requests: the asked player to the asking player. A null value means nothing is pending.
	public HashMap<Player, Player> tpa = new HashMap<Player, Player>();
	// The expiry timer of each asked player's newest request.
	public HashMap<Player, BukkitRunnable> timers = new HashMap<Player, BukkitRunnable>();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getCommand("tpa").setExecutor(new Tpa(this));
		getCommand("tpaccept").setExecutor(new Tpaccept(this));
		getCommand("tpdeny").setExecutor(new Tpdeny(this));
		getCommand("tpamessage").setExecutor(new TestMessage(this));
	}
}
