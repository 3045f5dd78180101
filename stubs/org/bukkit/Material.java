package org.bukkit;

/** Stand-in for Bukkit's materials: AIR, an empty hand, and a few items to enchant. */
public enum Material {
    AIR, STONE, DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_CHESTPLATE, DIAMOND_BOOTS, BOW
}
