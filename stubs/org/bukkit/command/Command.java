package org.bukkit.command;

/** Stand-in for Bukkit's Command: what an executor is handed; the plug-in reads none of it. */
public class Command {
}
