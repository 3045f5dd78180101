package de.nornevo.main;

import de.nornevo.chat.Message;
import de.nornevo.chat.ToggleChat;
import de.nornevo.chat.ToggleMsg;
import de.nornevo.commands.Chatclear;
import de.nornevo.commands.Check;
import de.nornevo.commands.Fly;
import de.nornevo.commands.Gamemode;
import de.nornevo.commands.Nick;
import de.nornevo.commands.Servermanager;
import de.nornevo.commands.Settings;
import de.nornevo.commands.Title;
import de.nornevo.commands.Verzaubern;
import de.nornevo.commands.Wartung;
import de.nornevo.config.Config;
import de.nornevo.listener.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class. It keeps its instance for getPlugin(), fills in the config defaults
 * before anything reads them, binds each command of plugin.yml to its executor and registers its
 * listener.
 */
public class Main extends JavaPlugin {

	private static Main plugin;

	@Override
	public void onEnable() {

		plugin = this;

		// Config's getters throw on missing keys, and some executors read the texts when they are
		// created, so the defaults come first.
		new Config().checkConfig();

		getCommand("msg").setExecutor(new Message());
		getCommand("togglemsg").setExecutor(new ToggleMsg());
		getCommand("chat").setExecutor(new ToggleChat());
		getCommand("chatclear").setExecutor(new Chatclear());
		getCommand("check").setExecutor(new Check());
		getCommand("fly").setExecutor(new Fly());
		getCommand("gm").setExecutor(new Gamemode());
		getCommand("nick").setExecutor(new Nick());
		getCommand("servermanager").setExecutor(new Servermanager());
		getCommand("settings").setExecutor(new Settings());
		getCommand("title").setExecutor(new Title());
		getCommand("enchant").setExecutor(new Verzaubern());
		getCommand("wartung").setExecutor(new Wartung());

		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
	}

	public static Main getPlugin() {

		return plugin;
	}

	public static String getPrefix() {

		return new Config().getPluginPrefix();
	}

	public static String getRights() {

		return new Config().getNoRightsMessage();
	}

	public static String getOffline() {

		return new Config().getOfflineMessage();
	}
}
