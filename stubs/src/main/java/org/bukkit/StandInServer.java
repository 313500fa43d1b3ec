package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.PrintStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not Minecraft itself: loads the plug-in jar named by its argument
 * through its plugin.yml, then takes typed lines from standard input (see README.md).
 */
public final class StandInServer {

	public static final Map<String, Player> players = new HashMap<>();
	public static final Map<String, Plugin> plugins = new HashMap<>();
	public static final Map<String, Command> commands = new HashMap<>();
	public static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	public static long tick;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = Path.of("plugins", name);
		plugins.put(name, plugin);
		plugin.onEnable();

		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println("[console] " + message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+");
			if (word[0].equals("join")) {
				players.put(word[1], new Player(word[1], Double.parseDouble(word[2]), Double.parseDouble(word[3]),
						Double.parseDouble(word[4]), List.of(Arrays.copyOfRange(word, 5, word.length))));
			} else if (word[0].equals("wait")) {
				// Ticks advance only while a wait line runs, one at a time, and each tick runs the
				// tasks due then; a real Bukkit server ticks on its own, about twenty times a
				// second.
				for (long end = tick + Long.parseLong(word[1]); tick < end;) {
					tick++;
					for (Runnable task : new ArrayList<>(tasks.keySet())) {
						if (tasks.remove(task, tick)) {
							task.run();
						}
					}
				}
			} else if (word[0].equals("where")) {
				Player player = players.get(word[1]);
				System.out.println(player.x + " " + player.y + " " + player.z);
			} else if (word[0].startsWith("/") || word.length > 1 && word[1].startsWith("/")) {
				int at = word[0].startsWith("/") ? 0 : 1;
				String label = word[at].substring(1);
				Command command = commands.get(label);
				if (command == null) {
					System.out.println("Unknown command: /" + label);
				} else try {
					// The executor's boolean result is ignored here, whereas Bukkit sends the
					// command's usage text when it returns false.
					command.executor.onCommand(at == 0 ? console : players.get(word[0]), command, label,
							Arrays.copyOfRange(word, at + 1, word.length));
				} catch (RuntimeException e) {
					System.out.println("Error in /" + label + ": " + e);
				}
			}
		}
	}
}
