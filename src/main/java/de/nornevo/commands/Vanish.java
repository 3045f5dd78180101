package de.nornevo.commands;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * Holds the vanished players, which Check reads. No /vanish command is written yet.
 */
public class Vanish {

    private static ArrayList<Player> vanish = new ArrayList<>();

    public static ArrayList<Player> getVanish() {

        return vanish;
    }
}
