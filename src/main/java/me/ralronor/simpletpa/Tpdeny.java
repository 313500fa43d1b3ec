/*
 * Handles /tpdeny for a player with simpletpa.tpdeny and works like Tpaccept. If plugin.tpa holds
 * a requester under the sender, both players get the shared response templates with %REQUEST% set
 * to a red "denied". The entry is then cleared and no one is teleported.
 */
package me.ralronor.simpletpa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpdeny implements CommandExecutor {
	
	private TpaPlugin plugin;
	public Tpdeny(TpaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// A non-player sender cannot be the target of a request, so it stops here.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player target = (Player) sender;
		String denied = (ChatColor.translateAlternateColorCodes('&', "&cdenied&r"));
		String PlayerRespondsRequest = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("TPA-Request.Player-Denies-Request")));
		String PlayerRespondedRequest = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("TPA-Request.Player-Denied-Request")));
		String noPending = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Other-Messages.noPending")));
    	String Prefix = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Prefix")));
		String noPerm = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Other-Messages.noPerm")));

		
		if (cmd.getName().equalsIgnoreCase("tpdeny")) {
            if (!sender.hasPermission("simpletpa.tpdeny")){
    			sender.sendMessage(Prefix+noPerm);
                return false;
            }

			// Null covers a request that was never made as well as one already accepted, denied or
			// expired.
			if(plugin.tpa.get(target) != null) {

				target.sendMessage(Prefix+PlayerRespondsRequest.replaceAll("%REQUEST%", denied));
				plugin.tpa.get(target).sendMessage(Prefix+PlayerRespondedRequest.replaceAll("%REQUEST%", denied));
				// Setting null ends the request. The expiry task that Tpa started then finds a
				// different value and sends nothing.
				plugin.tpa.put(target,null);
			}
			else {
				target.sendMessage(Prefix+noPending);
			}
		}
		return true;
	}
}
