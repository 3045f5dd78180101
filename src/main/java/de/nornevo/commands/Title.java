/*
 * Sends a title to a named online player with /title Name text: the words after the name are
 * joined and & is turned into the § colour-code character. Missing permission, an offline target
 * and too few arguments each get a message.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 *
 * Eine Klasse, um einen Title zu senden!
 *
 */
public class Title implements CommandExecutor{

    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        
        if(s instanceof Player) {
            
            Player p = (Player) s;

            if(p.hasPermission("manager.sendtitle")) {

                if(args.length > 1) {

                    Player t = Bukkit.getPlayer(args[0]);

                    if(t != null && t.isOnline()) {

                        String title = "";

                        for(int i = 1; i < args.length; i++) {

                            // Each word gets a trailing space, so the arguments Name, &aHallo,
                            // Welt produce the title "§aHallo Welt " ending in a space.
                            title += args[i].replaceAll("&", "§") + " ";
                        }
                        
                        // The subtitle argument is null, so only the main title line is sent.
                        t.sendTitle(title, null);
                    }else {

                        p.sendMessage(Main.getOffline());
                    }
                }else {

                    p.sendMessage("§cBitte verwende /title Name Nachricht");
                }
            }else {

                p.sendMessage(Main.getRights());
            }
        }else {

            // Non-player senders get the reply on the server console through
            // Bukkit.getConsoleSender rather than through s.
            Bukkit.getConsoleSender().sendMessage("§cDieser Befehl kann nur von einem Spieler ausgeführt werden");
        }
        
        return false;
    }
}
