package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: whoever types a command, a player or the console. */
public interface CommandSender {

    void sendMessage(String message);
}
