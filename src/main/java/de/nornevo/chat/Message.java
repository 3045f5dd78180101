/*
 * Delivers a private message from one online player to another, and refuses it when the target's
 * togglemsg flag in the plugin config is true, which ToggleMsg sets. Console senders, and calls
 * without both a name and some text, get an explanation instead.
 */
package de.nornevo.chat;

import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Message implements CommandExecutor {

		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			if(sender instanceof Player){
				Player p = (Player) sender;
				// At least two arguments are needed: the target name and one word of text.
				if(args.length > 1){
					if(args[0] != null){
						
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null && target.isOnline()){
							
							FileConfiguration cfg = Main.getPlugin().getConfig();
							// Only the sender's key gets a default here; the target's key is read
							// with getBoolean, which gives false when absent, so players who never
							// toggled still receive messages.
							if(!cfg.contains("spieler." + p.getUniqueId() + ".togglemsg")){
								cfg.set("spieler." + p.getUniqueId() + ".togglemsg", false);
							}
							
							if(!cfg.getBoolean("spieler." + target.getUniqueId() + ".togglemsg")){
								String message = "";
								// Joins every word after the name, each followed by a space, e.g.
								// [Alex, hi, there] gives "hi there ".
								for(int i = 1; i < args.length; i++){
									message += args[i] + " ";
								}
								p.sendMessage("§cDu §e-> §a" + target.getName() + " §e>> §a" + message);
								target.sendMessage("§a" + p.getName() + " §e -> §cDu §e>> §a" + message);
							}else{
								p.sendMessage("§a" + target.getName() + "§c hat Direktnachrichten ausgeschaltet");
							}
						}else{
							p.sendMessage("§cDer angegebene Spieler ist derzeit nicht online");
						}
					}
				}else{
					p.sendMessage("§cBitte nutze /msg Name Nachricht");
				}
			}else{
				sender.sendMessage("§cDu scheinst kein Spieler zu sein. Direktnachrichten können vorerst nur von einem Spieler zum anderen versendet werden und nicht von der Konsole aus");
			}
			
			return false;
		}

}
