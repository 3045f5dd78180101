package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's static entry point: it hands on to the running ConsoleServer of stubs/.
 */
public final class Bukkit {

    static ConsoleServer server;

    private Bukkit() {
    }

    /** An online player by name, in any letter case, else null. */
    public static Player getPlayer(String name) {
        for (Player player : server.online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** A copy, so that kicking inside a loop over it works. */
    public static List<Player> getOnlinePlayers() {
        return new ArrayList<>(server.online);
    }

    public static void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        server.console.sendMessage(message);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
