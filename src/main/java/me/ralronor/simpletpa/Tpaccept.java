/*
 * Handles /tpaccept for a player with simpletpa.tpaccept. It looks up the requester that Tpa
 * stored under the sender in plugin.tpa, tells both players the request was accepted, teleports
 * the requester and clears the entry. With no pending request, the sender gets the noPending
 * message instead.
 */
package me.ralronor.simpletpa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpaccept implements CommandExecutor {
	
	private TpaPlugin plugin;
	public Tpaccept(TpaPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			return false;
		}
		Player target = (Player) sender;
		// The Player-Denies-Request and Player-Denied-Request templates are shared with Tpdeny.
		// Here their %REQUEST% placeholder becomes this green "accepted", reset afterwards so the
		// following text keeps its own colour.
		String accepted = (ChatColor.translateAlternateColorCodes('&', "&aaccepted&r"));
		String PlayerRespondsRequest = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("TPA-Request.Player-Denies-Request")));
		String PlayerRespondedRequest = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("TPA-Request.Player-Denied-Request")));
		String noPending = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Other-Messages.noPending")));
    	String Prefix = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Prefix")));
		String noPerm = (ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getString("Other-Messages.noPerm")));


		if (cmd.getName().equalsIgnoreCase("tpaccept")) {
            if (!sender.hasPermission("simpletpa.tpaccept")){
    			sender.sendMessage(Prefix+noPerm);
                return false;
            }

			// Null means no request was made, or it was already accepted, denied or expired.
			if(plugin.tpa.get(target) != null) {

				target.sendMessage(Prefix + PlayerRespondsRequest.replaceAll("%REQUEST%", accepted));
				plugin.tpa.get(target).sendMessage(Prefix + PlayerRespondedRequest.replaceAll("%REQUEST%", accepted));
				// The requester is moved to the sender's current location, so the player who asked
				// is the one who travels.
				plugin.tpa.get(target).teleport(target);
				// Clearing the entry makes a repeated accept report no pending request, and it
				// makes Tpa's expiry task skip its messages.
				plugin.tpa.put(target,null);
			} else {
				target.sendMessage(Prefix+noPending);
			}
		}
		return true;
	}
}
