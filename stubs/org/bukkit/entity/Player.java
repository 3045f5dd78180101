/*
 * Keeps one Player per name and records every message, title, sound and kick in received. Unlike
 * Bukkit, kickPlayer fires no PlayerKickEvent, only the quit, and getLocation, getAddress and
 * isBanned give fixed values: 0.5, 64, 0.5 in world, loopback port 25565, and never banned.
 */
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's Player. The ConsoleServer keeps one per name, so that op and granted
 * permissions hold at login and after rejoining. What the player gets is printed as [NAME] ...
 * and kept in received.
 */
public class Player implements CommandSender {

    private final ConsoleServer server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String displayName;
    private String playerListName;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    /** Every message, title, sound and kick that the player got, in order. */
    public final List<String> received = new ArrayList<>();

    public Player(ConsoleServer server, String name) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.playerListName = name;
    }

    private void receive(String line) {
        received.add(line);
        System.out.println("[" + name + "] " + line);
    }

    public String getName() {
        return name;
    }

    /** Fixed by the name, as on a server in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    public void sendTitle(String title, String subtitle) {
        receive("title: " + title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound: " + sound);
    }

    /** Takes the player offline as quitting does. */
    public void kickPlayer(String message) {
        receive("kick: " + message);
        server.quit(this);
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    public Location getLocation() {
        return new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5, 0, 0);
    }

    public InetSocketAddress getAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public boolean isBanned() {
        return false;
    }
}
