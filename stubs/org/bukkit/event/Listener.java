package org.bukkit.event;

/** Stand-in for Bukkit's Listener: marks a class whose @EventHandler methods get events. */
public interface Listener {
}
