/*
 * Loads the plug-in that plugin.yml on the classpath names and drives it from console lines,
 * firing login, join, quit and chat events and ticking the scheduler 20 times a second. Unlike a
 * Bukkit server it loads no jar from a plugins folder, and it calls AsyncPlayerChatEvent on the
 * same thread as commands and ticks rather than off the main thread.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not a rebuild of one: it loads the plug-in that plugin.yml on
 * the classpath names, as a server does, and drives it from console lines (see README.md), ticking
 * 20 times a second.
 */
public class ConsoleServer {

    final List<Player> online = new ArrayList<>();
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final PluginManager pluginManager = new PluginManager();
    final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    /** Loads the plug-in with its data in base/plugins/NAME and enables it. */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File base) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(base, "plugins/" + name), commands == null ? Collections.<String>emptySet() : commands.keySet());
        console.sendMessage("Enabling " + name + " " + description.get("version"));
        plugin.onEnable();
    }

    /** The player of that name, online or not; one is made for a new name. */
    public Player player(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            player = new Player(this, name);
            players.put(name.toLowerCase(), player);
        }
        return player;
    }

    public void tick() {
        scheduler.tick();
    }

    /** Handles one console line; the lines are listed in README.md. */
    public void line(String line) {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "join":
                join(player(words[1]));
                break;
            case "quit":
                quit(player(words[1]));
                break;
            case "op":
                player(words[1]).setOp(true);
                console.sendMessage("Made " + words[1] + " a server operator");
                break;
            case "perm":
                player(words[1]).addPermission(words[2]);
                console.sendMessage("Granted " + words[2] + " to " + words[1]);
                break;
            case "hand":
                if (words.length > 2) {
                    player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
                }
                console.sendMessage(words[1] + " holds " + player(words[1]).getItemInHand());
                break;
            case "list":
                for (Player player : online) {
                    console.sendMessage(player.getName() + " (" + player.getPlayerListName() + ") " + player.getGameMode()
                            + (player.getAllowFlight() ? " flight" : ""));
                }
                break;
            default:
                if (line.startsWith("/")) {
                    command(console, line.substring(1));
                } else if (words[0].endsWith(":")) {
                    Player player = Bukkit.getPlayer(words[0].substring(0, words[0].length() - 1));
                    String text = line.substring(line.indexOf(':') + 1).trim();
                    if (player == null) {
                        console.sendMessage(words[0] + " is not online");
                    } else if (text.startsWith("/")) {
                        command(player, text.substring(1));
                    } else {
                        chat(player, text);
                    }
                } else {
                    console.sendMessage("Unknown line, see README.md: " + line);
                }
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace(System.out);
        }
    }

    private void chat(Player player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            Bukkit.broadcastMessage("<" + player.getDisplayName() + "> " + text);
        }
    }

    public void join(Player player) {
        if (online.contains(player)) {
            console.sendMessage(player.getName() + " is already online");
            return;
        }
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            console.sendMessage(player.getName() + " could not join: " + login.getKickMessage());
            return;
        }
        online.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null) {
            Bukkit.broadcastMessage(join.getJoinMessage());
        }
    }

    public void quit(Player player) {
        if (!online.contains(player)) {
            console.sendMessage(player.getName() + " is not online");
            return;
        }
        PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(quit);
        online.remove(player);
        if (quit.getQuitMessage() != null) {
            Bukkit.broadcastMessage(quit.getQuitMessage());
        }
    }

    /** The start: reads lines from standard input until "stop" or its end, ticking 20 times a second. */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis();
        long waitUntil = 0;
        while (true) {
            long now = System.currentTimeMillis();
            String line = now < waitUntil ? null : lines.poll(Math.max(0, nextTick - now), TimeUnit.MILLISECONDS);
            if (line == null) {
                Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
                server.tick();
                nextTick += 50;
            } else if (line.trim().equals("stop")) {
                break;
            } else if (line.trim().startsWith("wait ")) {
                waitUntil = now + (long) (Double.parseDouble(line.trim().substring(5)) * 1000);
            } else if (!line.trim().isEmpty()) {
                try {
                    server.line(line);
                } catch (RuntimeException e) {
                    System.out.println("Could not run " + line + ": " + e);
                }
            }
        }
        server.console.sendMessage("Stopping the server");
    }
}
