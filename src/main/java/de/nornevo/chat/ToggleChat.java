/*
 * Turns a global chat mute on or off through the mute flag kept by Config, then tells the issuer
 * and broadcasts the change to everyone. Players need the manager.togglechat.global permission and
 * are named in the broadcast. Any non-player sender, such as the console, skips the permission
 * check and is announced as System. Both branches accept exactly one argument, on or off in any
 * letter case, and report when the chat is already in the requested state.
 */
package de.nornevo.chat;

import de.nornevo.config.Config;
import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleChat implements CommandExecutor {

		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			if(sender instanceof Player){
				Player p = (Player) sender;
				
				if(p.hasPermission("manager.togglechat.global")){
					// A fresh Config is made per call; the mute state is read from and written
					// through it rather than held in this class.
					Config cfg = new Config();
					
					if(args.length == 1 && args[0].equalsIgnoreCase("on")){
						if(cfg.getChatMuted()){
							cfg.setChatMuted(false);
							p.sendMessage("§aDu hast den Chat erfolgreich aktiviert");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 3);
							Bukkit.broadcastMessage("§aDer Chat wurde von §2§l" + p.getName() + "§a reaktiviert");
						}else{
							p.sendMessage("§cDer Chat ist bereits aktiviert");
						}
					}else if(args.length == 1 && args[0].equalsIgnoreCase("off")){
						if(!cfg.getChatMuted()){
							cfg.setChatMuted(true);
							p.sendMessage("§aDu hast den Chat erfolgreich deaktiviert");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 3);
							Bukkit.broadcastMessage("§cDer Chat wurde von §4§l" + p.getName() + "§c deaktiviert");
						}else{
							p.sendMessage("§cDer Chat ist bereits deaktiviert");
						}
					}else{
						p.sendMessage("§cBitte verwende /chat on|off");
					}
					
				}else{
					p.sendMessage(Main.getRights());
				}
			}else{
				// Console replies go straight to the console sender, and no sound is played
				// because there is no player location to play it at.
				Config cfg = new Config();
				
				if(args.length == 1 && args[0].equalsIgnoreCase("on")){
					if(cfg.getChatMuted()){
						cfg.setChatMuted(false);
						Bukkit.getConsoleSender().sendMessage("§aDu hast den Chat erfolgreich aktiviert");
						Bukkit.broadcastMessage("§aDer Chat wurde vom §2§lSystem §areaktiviert");
					}else{
						Bukkit.getConsoleSender().sendMessage("§cDer Chat ist bereits aktiviert");
					}
				}else if(args.length == 1 && args[0].equalsIgnoreCase("off")){
					if(!cfg.getChatMuted()){
						cfg.setChatMuted(true);
						Bukkit.getConsoleSender().sendMessage("§aDu hast den Chat erfolgreich deaktiviert");
						Bukkit.broadcastMessage("§cDer Chat wurde vom §4§lSystem §cdeaktiviert");
					}else{
						Bukkit.getConsoleSender().sendMessage("§cDer Chat ist bereits deaktiviert");
					}
				}else{
					Bukkit.getConsoleSender().sendMessage("§cBitte verwende /chat on|off");
				}
			}
			
			return false;
		}
}
