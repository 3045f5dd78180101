package org.bukkit;

/** Stand-in for the Bukkit 1.8 sounds that the plug-in plays. */
public enum Sound {
    LEVEL_UP, ANVIL_LAND, ANVIL_USE, ITEM_PICKUP
}
