package org.bukkit.plugin;

/** Stand-in for Bukkit's PluginManager. */
public interface PluginManager {

	/** The enabled plug-in that plugin.yml names so, else null. */
	Plugin getPlugin(String name);
}
