/*
 * Lets a player with the manager.nick permission set a nickname with /nick Name, or reset it to
 * the account name with a bare /nick. The handler checks in order that the sender is a player,
 * holds the permission, used the label "nick" and gave zero or one argument. Each failed check
 * gets its own message.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 *
 * Eine Klasse welche sich mit dem Nicken eines Spielers beschäftigt!
 *
 */
public class Nick implements CommandExecutor{

    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        
        if(s instanceof Player) {
            
            Player p = (Player) s;

            if(p.hasPermission("manager.nick")) {

                // label is what the player typed, so any alias other than "nick" gets the usage
                // message.
                if(label.equalsIgnoreCase("nick")) {

                    if(args.length == 1) {

                        // Display name and tab-list name are set together so chat and the player
                        // list show the same nickname; the argument is used as typed, with no
                        // colour translation or length check.
                        p.setDisplayName(args[0]);
                        p.setPlayerListName(args[0]);
                        p.sendMessage("§aDu hast Dich erfolgreich genickt! Dein Nickname lautet: §c" + args[0]);
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 3.0F);
                    }else {

                        if(args.length == 0) {

                            // A display name equal to the account name counts as un-nicked, so
                            // nicking to one's own name also gets the "already un-nicked" reply.
                            if(!p.getName().equals(p.getDisplayName())) {

                                p.setDisplayName(p.getName());
                                p.setPlayerListName(p.getName());
                                p.sendMessage("§aDu hast Dich erfolgreich entnickt");
                                p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 3.0F);
                            }else {

                                p.sendMessage("§cDu bist bereits entnickt");
                            }
                        }else {

                            p.sendMessage("§cBitte nutze /nick Nickname um Dich zu nicken oder /nick, um Dich zu entnicken");
                        }
                    }
                }else {

                    p.sendMessage("§cBitte nutze /nick Nickname um Dich zu nicken oder /nick, um Dich zu entnicken");
                }
            }else {

                p.sendMessage(Main.getRights());
            }
        }else {

            s.sendMessage("§cDu kannst Dich als Console nicht nicken");
        }

        // Every path returns false, which Bukkit treats as a failed command and may follow with
        // the usage text configured for it.
        return false;
    }
}
