/*
 * Shows a player who runs the command without arguments a help overview of the manager commands,
 * each line starting with the shared chat prefix. A permissions section follows only for holders
 * of manager.permissions; everyone else gets a hint naming that permission. Console senders and
 * calls with any arguments get no reply at all.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 *
 * Eine Klasse die dem Spieler ein Servermanager-Menü öffnet, indem er alle verfügbaren Commands sehen kann!
 *
 */
public class Servermanager implements CommandExecutor{

    /**
     * The prefix is read from Main once, when this executor is constructed, and the same string is
     * reused for every call.
     */
    String prefix = Main.getPrefix();

    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        
        if(s instanceof Player) {
            
            Player p = (Player) s;

            if(args.length == 0) {

                p.sendMessage(prefix + "§aLeeren des Chats§7>>§c/chatclear");
                p.sendMessage(prefix + "§aInformationen über einen Spieler abrufen§7>>§c/check [NAME]");
                p.sendMessage(prefix + "§aDeinen oder den Fly-Modus eines Anderen Aktivieren bzw. deaktivieren§7>>§c/fly §aoder§c /fly [NAME]");
                p.sendMessage(prefix + "§aDeinen oder den Spielmodus eines Anderen ändern§7>>§c/gm §aoder §c/gm [NAME]");
                p.sendMessage(prefix + "§aUm Dich oder einen Anderen Spieler zu heilen§7>>§c/heal §aoder §c/heal [NAME]");
                p.sendMessage(prefix + "§aIn das Inventar eines Anderen schauen§7>>§c/invsee [NAME]");
                p.sendMessage(prefix + "§aUm Deinen oder den Vanish-Modus eines Anderen zu aktivieren bzw. zu deaktivieren§7>>§c/vanish §aoder §c/vanish [NAME]");
                p.sendMessage(prefix + "§aUm eine Gui-Auswahl zu öffnen§7>>§c/menu");
                p.sendMessage(prefix + "§aUm diese Übersicht zu öffnen§7>>§c/servermanager");
                // The permissions section names only manager.chatclear, and its heading line is
                // sent without the prefix.
                if(p.hasPermission("manager.permissions")) {

                    p.sendMessage("§4Permissions:");
                    p.sendMessage(prefix + "§aZum Leeren des Chats §4manager.chatclear");
                }else {

                    p.sendMessage(prefix + "§cUm hier die Permissions angezeigt zu bekommen benötigst Du die Permissions §4manager.permissions");
                }
            }
        }
        
        // false is returned on every path, including after the overview was sent successfully.
        return false;
    }
}
