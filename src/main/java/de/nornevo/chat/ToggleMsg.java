/*
 * Lets a player with system.togglemsg flip their own togglemsg flag under spieler.<uuid> in the
 * plugin config, saving the file after each change. Message reads the target's flag, so true means
 * incoming direct messages are refused.
 */
package de.nornevo.chat;

import de.nornevo.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ToggleMsg implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(p.hasPermission("system.togglemsg")){
				
				// Only the bare command toggles; any argument gets the usage hint.
				if(args.length == 0){
					
					FileConfiguration cfg = Main.getPlugin().getConfig();
					// A missing key is first stored as false, as Message reads it, so the first use
					// flips it to true and blocks messages.
					if(!cfg.contains("spieler." + p.getUniqueId() + ".togglemsg")){
						cfg.set("spieler." + p.getUniqueId() + ".togglemsg", false);
						Main.getPlugin().saveConfig();
					}
					
					// After the default step the key always exists, so this flips true to false
					// and false to true, saving each time before replying.
					if(cfg.getBoolean("spieler." + p.getUniqueId() + ".togglemsg") == true){
						cfg.set("spieler." + p.getUniqueId() + ".togglemsg", false);
						Main.getPlugin().saveConfig();
						p.sendMessage("§aDir können absofort wieder Direktnachrichten gesendet werden");
					}else{
						cfg.set("spieler." + p.getUniqueId() + ".togglemsg", true);
						Main.getPlugin().saveConfig();
						p.sendMessage("§aDir können absofort keine Direktnachrichten mehr gesendet werden");
					}
					
				}else{
					p.sendMessage("§cBitte nutze /togglemsg");
				}
				
			}else{
				p.sendMessage(Main.getRights());
			}
		}else{
			sender.sendMessage("§cDiese Funktion kann nur von Spielern genutzt werden");
		}
		
		return false;
	}

}
