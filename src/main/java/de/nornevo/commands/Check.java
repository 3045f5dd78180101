/*
 * Shows a player with manager.check an overview of one named player: game mode, operator and ban
 * state, UUID, connection address and block position. A name that resolves to no player gets the
 * offline message. Console senders, players without the permission, and any argument count other
 * than one get no reply.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Check implements CommandExecutor {

  String prefix = Main.getPrefix();
  String rights = Main.getRights();
  
  ArrayList<Player> vanished = Vanish.getVanish();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    if(sender instanceof Player) {
      Player p = (Player) sender;
      if(p.hasPermission("manager.check")) {
        if(args.length == 1) {
          if(args[0] != null) {
            
            // Bukkit.getPlayer resolves the name among online players, so someone who has left
            // yields null and is reported as offline.
            Player target = Bukkit.getPlayer(args[0]);
            if(target == null) {
              p.sendMessage(Main.getOffline());
              return false;
            }
            
            p.sendMessage("§e>> §aÜbersicht über §c§l" + target.getName() + "\n" + " \n");
            
            if(target.isOnline()) {
              p.sendMessage("§e>> §aOnline");
            }else {
              p.sendMessage("§e>> §cOffline");
            }
            
            p.sendMessage("§e>> §aGamemode: §c" + target.getGameMode() + "\n" +
                    "§e>> §aOperator: §c" + target.isOp() + "\n" +
                    "§e>> §aGebannt: §c" + target.isBanned() + "\n" +
                    "§e>> §aUUID: §c" + target.getUniqueId() + "\n");
            
            // The position is cut to whole blocks by the int casts, which truncate toward zero,
            // e.g. x = -3.7 shows as -3.
            p.sendMessage("§e>> §aIP-Adresse: §c" + target.getAddress() + "\n" +
                    "§e>> §aPosition: §c" + (int) target.getLocation().getX() + " " + (int) target.getLocation().getY() + " " + (int) target.getLocation().getZ() + " \n" + 
                    " \n" + "§e>> §cPlugin coded by §4§lPluginAutor");
            
          }
        }
      }
    }
    
    return false;
  }
  
}
