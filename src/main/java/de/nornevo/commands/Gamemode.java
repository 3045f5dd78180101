/*
 * Switches a player between survival and creative, either the sender or a named target. With no
 * argument the sender needs manager.gamemode. With one argument they need manager.gamemode.other,
 * and both players are told. Refusals use the no-rights text from Config, not from Main. Other
 * argument counts get a usage hint, and console senders get no reply.
 */
package de.nornevo.commands;

import de.nornevo.config.Config;
import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    String prefix = Main.getPrefix();
    if(sender instanceof Player) {
      
      Player p = (Player) sender;
      // Created on every call but only used when a permission is missing.
      Config cfg = new Config();
    
      //toggle another player's gamemode
      if(args.length == 1) {
        if(p.hasPermission("manager.gamemode.other")) {
          if(args[0] != null) {
            
            Player target = Bukkit.getPlayer(args[0]);
            // A null result means no online player matched the name; the offline text is sent and
            // the mode is left untouched.
            if(target == null) {
              p.sendMessage(Main.getOffline());
              return false;
            }
            
            //check target gamemode
            if(target.getGameMode() == GameMode.SURVIVAL) {
              
              // Only survival moves to creative; every other mode, including adventure or
              // spectator, goes to survival.
              target.setGameMode(GameMode.CREATIVE);
              target.sendMessage(prefix + "§aDu wurdest von §c" + p.getName() + "§a in den §cGamemode 1§a gesetzt!");
              p.sendMessage(prefix + "§aDu hast den Spieler §c" + target.getName() + "§a erfolgreich in den §cGamemode 1§a gesetzt!");
              target.playSound(target.getLocation(), Sound.ANVIL_LAND, 1, 1);
              
            }else {
              
              target.setGameMode(GameMode.SURVIVAL);
              target.sendMessage(prefix + "§aDu wurdest von §c" + p.getName() + "§a in den §cGamemode 0§a gesetzt!");
              p.sendMessage(prefix + "§aDu hast den Spieler §c" + target.getName() + "§a erfolgreich in den §cGamemode 0§a gesetzt!");
              target.playSound(target.getLocation(), Sound.ANVIL_LAND, 1, 1);
            }
          }
        }else {
          p.sendMessage(cfg.getNoRightsMessage());
        }
      }else if(args.length == 0) {
        if(p.hasPermission("manager.gamemode")) {
       
          // The self branch tests the opposite mode, so its result differs from the target branch:
          // a player in adventure goes to creative here, but to survival when changed by someone
          // else.
          if(p.getGameMode() == GameMode.CREATIVE) {
            
            p.setGameMode(GameMode.SURVIVAL);
            p.sendMessage(prefix + "§aDu wurdest erfolgreich in den §cGamemode 0§a gesetzt!");
            p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
            
          }else {
            
            p.setGameMode(GameMode.CREATIVE);
            p.sendMessage(prefix + "§aDu wurdest erfolgreich in den §cGamemode 1§a gesetzt!");
            p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
          }
        }else {
          p.sendMessage(cfg.getNoRightsMessage());
        }
      }else {
        p.sendMessage("§cBitte nutze /gm oder /gm NAME");
      }
    }
    
    return false;
  }
  
}
