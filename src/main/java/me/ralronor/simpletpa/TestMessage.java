/*
 * Handles /tpamessage: a sender with simpletpa.test gets a preview of the TP-Message lines that
 * Tpa sends to a request's target, with colour codes applied but %PLAYER% left as written.
 */
package me.ralronor.simpletpa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class TestMessage implements CommandExecutor {
	
	private TpaPlugin plugin;
	public TestMessage(TpaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
    	Plugin config = Bukkit.getPluginManager().getPlugin("SimpleTpa");
    	String Usage = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Other-Messages.Usage")));
    	String Prefix = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Prefix")));
		String noPerm = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Other-Messages.noPerm")));

		
		if (cmd.getName().equalsIgnoreCase("tpamessage")) {
			
            if (!sender.hasPermission("simpletpa.test")){
    			sender.sendMessage(Prefix+noPerm);
                return false;
            }
			if (args.length == 0) {
				
				// Each configured line goes out as its own message. The regex turns &-codes for
				// colours 0-9 and a-f and formats k-o into section-sign codes, so "&aHi" becomes
				// "§aHi"; any other & pair stays as typed.
				for (String tpamessage : Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getStringList("TP-Message")) {
				    sender.sendMessage(tpamessage.replaceAll("(&([a-fk-o0-9]))","§$2"));
				}
				return true;
			}
			// Reached only when arguments were given. The usage text is sent without the prefix.
			sender.sendMessage(Usage);
		}
		return false;
	}
}
