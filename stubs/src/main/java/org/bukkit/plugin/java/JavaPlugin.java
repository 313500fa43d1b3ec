package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.StandInServer;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: its data folder is plugins/NAME, set by the stand-in server. */
public abstract class JavaPlugin implements Plugin {

	public Path dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return StandInServer.commands.get(name);
	}

	/** Copies the jar's config.yml into the data folder where none is there yet. */
	public void saveDefaultConfig() {
		Path file = dataFolder.resolve("config.yml");
		try {
			if (Files.notExists(file)) {
				Files.createDirectories(dataFolder);
				Files.copy(getClass().getResourceAsStream("/config.yml"), file);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reads the data folder's config.yml once a start, so edits show after a restart. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(dataFolder.resolve("config.yml"));
		}
		return config;
	}
}
