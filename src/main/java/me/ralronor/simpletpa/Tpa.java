/*
 * Handles /tpa: a player with simpletpa.tpa names an online player, and the pair is stored in
 * plugin.tpa, keyed by that target with the requester as the value. The target then sees the
 * TP-Message lines, with %PLAYER% set to the requester's name. A delayed task, stored in
 * plugin.timers under the same target, expires the request unless Tpaccept or Tpdeny answered it
 * first. The map holds one requester per target, so a second request to the same player overwrites
 * the first.
 */
package me.ralronor.simpletpa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Tpa implements CommandExecutor {
	
	private TpaPlugin plugin;
	public Tpa(TpaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Null for the console, but it is only used inside the Player branch below.
		Player requester = sender instanceof Player ? (Player) sender : null;
		Plugin config = Bukkit.getPluginManager().getPlugin("SimpleTpa");
		
		String TpaSelfDeny = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("TPA-Request.Tpa-Self")));
		String TooLate = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("TPA-Request.Too-Late")));
		String Expired = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("TPA-Request.Tpa-Expired")));
		String TpRequest = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("TPA-Request.Tpa")));
    	String Usage = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Other-Messages.Usage")));
    	String Prefix = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Prefix")));
		String noPerm = (ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("Other-Messages.noPerm")));

		
		if (cmd.getName().equalsIgnoreCase("tpa")) {
			
			if(sender instanceof Player) {
				
			    if (!sender.hasPermission("simpletpa.tpa")){
					sender.sendMessage(Prefix+noPerm);
	                return false;
	            }
				
				if (args.length == 0) {
					requester.sendMessage(Usage);
					return false;
				}
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					
					// Requesting yourself is refused before anything is stored.
					if (target == sender) {
						requester.sendMessage(TpaSelfDeny);
						return false;
					}
					// An unknown name falls through to return false without any message, and so
					// does more than one argument.
					if (target != null) {
						plugin.tpa.put(target,requester);
						requester.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix+TpRequest.replaceAll("%PLAYER%",target.getName().toString())));
						
						// Expire the request after 2400 ticks
						new BukkitRunnable(){
							{ plugin.timers.put(target, this); }
						    // The instance initializer above puts this task in plugin.timers as it
						    // is built, so the identity check in run can tell whether a later
						    // request has replaced it.
						    @Override
						    public void run() {
						    	// 2400 ticks is 120 seconds at the normal 20 ticks per second. The
						    	// identity checks leave the entry alone if a newer request, the same
						    	// player's or another's, replaced this one or it was already answered.
						    	if (plugin.tpa.get(target) != requester || plugin.timers.get(target) != this) {
						    		return;
						    	}
								requester.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix+TooLate.replaceAll("%PLAYER%",target.getName().toString())));
						    	target.sendMessage(Expired);
								// The entry is set to null rather than removed, so Tpaccept and
								// Tpdeny then report no pending request.
								plugin.tpa.put(target, null);
						    }
						}.runTaskLater(plugin, 2400L);

						for (String tpamessage : Bukkit.getPluginManager().getPlugin("SimpleTpa").getConfig().getStringList("TP-Message")) {
							target.sendMessage(tpamessage.replaceAll("(&([a-fk-o0-9]))","§$2").replaceAll("%PLAYER%",requester.getName().toString()));
						}
			           return true;
					}
				}
			}
		}
		return false;
	}
}
