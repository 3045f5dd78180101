/*
 * Lets a player with manager.settings change the stored join or quit message with arguments of the
 * form set joinmessage|quitmessage followed by the text. convert joins the text words, onCommand
 * picks the matching Config setter, and the result is read back as a preview for a sample player
 * name.
 */
package de.nornevo.commands;

import de.nornevo.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 *
 * Eine Einstellungen-Klasse, um entsprechende Beiträge der Config zu verändern!
 *
 */
public class Settings implements CommandExecutor{

    /**
     * One Config instance is created per executor and serves both for storing the new text and for
     * reading the preview.
     */
    Config c = new Config();

    public String convert(String[] args) {
        
        String message = "";

        // Starts at index 2 to skip "set" and the message key;
        // ["set","joinmessage","Hallo","Welt"] gives "Hallo Welt " with a trailing space, and two
        // or fewer arguments give "".
        for(int i = 2; i < args.length; i++) {

            message += args[i] + " ";
        }

        return message;
    }

    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        
        if(s instanceof Player) {
            
            Player p = (Player) s;

            if(p.hasPermission("manager.settings")) {

                // Fewer than three arguments, a first word other than set, an unknown key, a
                // missing permission or a console sender all end without any reply.
                if(args.length >= 3) {

                    if(args[0].equalsIgnoreCase("set")) {

                        if(args[1].equalsIgnoreCase("joinmessage")) {

                            String message = convert(args);

                            c.setJoinMessage(message);
                            p.sendMessage("§aDu hast die Join-Nachricht erfolgreich geändert:");
                            p.sendMessage(c.getJoinMessage("Beispielspieler"));
                        }else {

                            if(args[1].equalsIgnoreCase("quitmessage")) {

                                String message = convert(args);

                                c.setQuitMessage(message);
                                p.sendMessage("§aDu hast die Quit-Nachricht erfolgreich geändert:");
                                p.sendMessage(c.getQuitMessage("Beispielspieler"));
                            }
                        }
                    }
                }
            }
        }
        
        return false;
    }
}
