/*
 * Wraps the plugin's configuration for the server.* keys that the commands use. Getters turn &
 * colour codes into § and fill in %player%, while every setter writes its key and saves the file
 * at once. The getters that call toString on a value need their key to be present, which
 * checkConfig provides by writing defaults for any missing key. getChatMuted and setWartung also
 * add their own key when it is absent, so reading or writing those can save the file.
 */
package de.nornevo.config;

import de.nornevo.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {

	/**
	 * This is read when a Config is created, and save writes the plugin's configuration to disk
	 * through the plugin.
	 */
	FileConfiguration config = Main.getPlugin().getConfig();

	/**
	 * replaceFirst swaps only the first %player%: "&c%player% &ahat den Server betreten" with
	 * Steve becomes "§cSteve §ahat den Server betreten".
	 */
	public String getJoinMessage(String player) {

		return config.get("server.joinmessage").toString().replaceAll("&", "§").replaceFirst("%player%", player);
	}

	public String getQuitMessage(String player) {

		return config.get("server.quitmessage").toString().replaceAll("&", "§").replaceFirst("%player%", player);
	}

	public String getPluginPrefix() {

		return config.get("server.pluginprefix").toString().replaceAll("&", "§");
	}

	public String getOfflineMessage() {

		return config.get("server.playeroffline").toString().replaceAll("&", "§");
	}

	public String getNoRightsMessage() {

		return config.get("server.norights").toString().replaceAll("&", "§");
	}

	/**
	 * Bukkit.getWorld returns null when no loaded world has the stored name, which gives a
	 * Location without a world.
	 */
	public Location getSpawn() {

		// the world is stored by name, see setSpawn
		return new Location(Bukkit.getWorld(config.getString("server.spawn.world")),
				config.getDouble("server.spawn.x"),
				config.getDouble("server.spawn.y"),
				config.getDouble("server.spawn.z"),
				(float) config.getDouble("server.spawn.yaw"),
				(float) config.getDouble("server.spawn.pitch"));
	}

	/**
	 * Index 0 is the title and index 1 the subtitle, each with & codes converted and the first
	 * %player% replaced.
	 */
	public ArrayList<String> getJoinTitle(String player) {

		ArrayList<String> list = new ArrayList<>();

		// TITLE
		list.add(config.getString("server.jointitle.title").replaceAll("&", "§").replaceFirst("%player%", player));
		// SUBTITLE
		list.add(config.getString("server.jointitle.subtitle").replaceAll("&", "§").replaceFirst("%player%", player));
		return list;
	}

	/**
	 * A missing key is written as false and saved first, so even this getter can write the file.
	 */
	public Boolean getChatMuted() {

		if (config.contains("server.chat.muted") == false) {

			config.set("server.chat.muted", false);
			save();
		}

		return config.getBoolean("server.chat.muted");
	}

	/**
	 * No default is written here, so a missing key reads as false.
	 */
	public Boolean getWartung() {

		return config.getBoolean("server.wartung");
	}

	public String getWartungsKickText() {

		return config.get("server.wartungskicktext").toString().replaceAll("&", "§");
	}

	// SETTER

	public void setPluginPrefix(String prefix) {

		config.set("server.pluginprefix", prefix);
		save();
	}

	public void setOfflineMessage(String message) {

		config.set("server.playeroffline", message);
		save();
	}

	public void setNoRightsMessage(String message) {

		config.set("server.norights", message);
		save();
	}

	public void setJoinMessage(String message) {

		config.set("server.joinmessage", message);
		save();
	}

	public void setQuitMessage(String message) {

		config.set("server.quitmessage", message);
		save();
	}

	public void setSpawn(Location loc) {

		config.set("server.spawn.world", loc.getWorld().getName());
		config.set("server.spawn.x", loc.getX());
		config.set("server.spawn.y", loc.getY());
		config.set("server.spawn.z", loc.getZ());
		config.set("server.spawn.yaw", loc.getYaw());
		config.set("server.spawn.pitch", loc.getPitch());
		save();
	}

	public void setJoinTitle(String title, String subtitle) {

		// TITLE
		config.set("server.jointitle.title", title);

		// SUBTITLE
		config.set("server.jointitle.subtitle", subtitle);
		save();
	}

	public void setChatMuted(Boolean bool) {

		config.set("server.chat.muted", bool);
		save();
	}

	public void setWartung(Boolean wartung) {

		if (config.contains("server.wartung") == false) {

			config.set("server.wartung", false);
			save();
		}

		config.set("server.wartung", wartung);
		save();
	}

	public void setWartungsKickText(String text) {

		config.set("server.wartungskicktext", text);
		save();
	}

	/**
	 * Every setter ends here, so each setter call writes the whole configuration to disk.
	 */
	public void save() {

		Main.getPlugin().saveConfig();
	}

	/**
	 * Only absent keys get a default, so values already present are kept. Most defaults go through
	 * the setters and so are saved one at a time.
	 */
	public void checkConfig() {

		if (config.contains("server.joinmessage") == false) {

			setJoinMessage("&c%player% &ahat den Server betreten");
		}

		if (config.contains("server.quitmessage") == false) {

			setQuitMessage("&c%player% &ahat der Server verlassen");
		}

		if (config.contains("server.pluginprefix") == false) {

			setPluginPrefix("&aServerManager&e>>");
		}

		if (config.contains("server.playeroffline") == false) {

			setOfflineMessage("&cDer angegebene Spieler ist nicht online");
		}

		if (config.contains("server.norights") == false) {

			setNoRightsMessage("&cDazu hast Du keine Rechte!");
		}

		// The join title defaults are set without a setter, so they are not written to disk until
		// the final save below.
		if (config.contains("server.jointitle") == false) {

			// TITLE
			config.set("server.jointitle.title", "&aWillkommen");
			// SUBTITLE
			config.set("server.jointitle.subtitle", "&c%player%");
		}

		if (config.contains("server.chat.muted") == false) {

			setChatMuted(false);
		}

		if (config.contains("server.wartung") == false) {

			setWartung(false);
		}

		if (config.contains("server.wartungskicktext") == false) {

			setWartungsKickText("&cDer &4&lWartungs-Modus &cwurde aktiviert.\n&aSobald die Wartungen beendet sind, kannst Du den Server wieder betreten");
		}

		save();
	}
}
