package de.nornevo.listener;

import de.nornevo.config.Config;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * The plug-in's events: maintenance at login, the configured join and quit messages with the join
 * title, and the muted chat.
 */
public class PlayerListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {

		Config cfg = new Config();
		Player p = e.getPlayer();

		// During maintenance only players holding manager.wartung.join or manager.wartung may join.
		if(cfg.getWartung() && !p.hasPermission("manager.wartung.join") && !p.hasPermission("manager.wartung")) {

			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, cfg.getWartungsKickText());
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Config cfg = new Config();
		Player p = e.getPlayer();

		e.setJoinMessage(cfg.getJoinMessage(p.getName()));

		ArrayList<String> title = cfg.getJoinTitle(p.getName());
		p.sendTitle(title.get(0), title.get(1));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		e.setQuitMessage(new Config().getQuitMessage(e.getPlayer().getName()));
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		// A muted chat holds for everyone.
		if(new Config().getChatMuted()) {

			e.setCancelled(true);
			e.getPlayer().sendMessage("§cDer Chat ist derzeit deaktiviert");
		}
	}
}
