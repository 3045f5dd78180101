/*
 * Toggles whether a player may fly, either for the sender or for a named player. With no argument
 * the sender needs manager.fly and changes their own state. With one argument they need
 * manager.fly.other and change the target's state, and both sides are told. Other argument counts
 * get a usage hint, and non-player senders get no reply.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

  /**
   * Message texts are copied from Main when the executor is created and reused for every call.
   */
  String prefix = Main.getPrefix();
  String rights = Main.getRights();
  String offline = Main.getOffline();
  
  @Override
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
    
    if(s instanceof Player) {
      Player p = (Player) s;
      if(args.length == 0) {
        if(p.hasPermission("manager.fly")) {
          // setAllowFlight only grants or removes the ability to fly; the player still starts
          // flying on their own.
          if(p.getAllowFlight() == false) {
            p.setAllowFlight(true);
            p.sendMessage(prefix + "§aDu hast deinen Fly-Modus erfolgreich §caktiviert§a!");
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
          }else {
            p.setAllowFlight(false);
            p.sendMessage(prefix + "§aDu hast deinen Fly-Modus erfolgreich §cdeaktiviert§a!");
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
          }
        }else {
          p.sendMessage(rights);
        }
      }else if(args.length == 1) {
        if(p.hasPermission("manager.fly.other")) {
          if(args[0] != null) {
            
            // A name that matches no online player returns null, and that case is answered with
            // the offline text before any state changes.
            Player target = Bukkit.getPlayer(args[0]);
            if(target == null) {
              p.sendMessage(offline);
              return false;
            }
            if(target.getAllowFlight() == false) {
              target.setAllowFlight(true);
              // The target hears a level-up sound while the sender hears the pickup sound, so each
              // side gets its own cue.
              target.playSound(target.getLocation(), Sound.LEVEL_UP, 1, 1);
              target.sendMessage(prefix + "§c" + p.getName() + "§a hat deinen Fly-Modus §caktiviert§a!");
              p.sendMessage(prefix + "§aDU hast den Fly-Modus von §c" + target.getName() + "§a erfolgreich §caktiviert§a!");
              p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
            }else {
              target.setAllowFlight(false);
              target.playSound(target.getLocation(), Sound.LEVEL_UP, 1, 1);
              target.sendMessage(prefix + "§c" + p.getName() + "§a hat deinen Fly-Modus §cdeaktiviert§a!");
              p.sendMessage(prefix + "§aDU hast den Fly-Modus von §c" + target.getName() + "§a erfolgreich §cdeaktiviert§a!");
              p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
            }
          }else {
            p.sendMessage(offline);
          }
        }else {
          p.sendMessage(rights);
        }
      }else {
        p.sendMessage(prefix + "§cDas hat nicht funktioniert! Bitte benutze §a/fly oder /fly [Name] §c!");
      }
      
    }
    
    return false;
  }
  
}
