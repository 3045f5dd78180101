package org.bukkit;

/** Stand-in for Bukkit's game modes that the plug-in uses. */
public enum GameMode {
    SURVIVAL, CREATIVE
}
