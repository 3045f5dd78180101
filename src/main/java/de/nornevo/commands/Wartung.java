/*
 * Runs the maintenance command for both players and the console. It reads and flips the persisted
 * maintenance flag through Config. When switching on, it starts a repeating main-thread task that
 * counts down and then kicks online players who hold neither manager.wartung.join nor
 * manager.wartung. The taskID field links the command and that task: the task reads it to stop
 * itself, and a later switch-off reads it to stop the countdown early. The player and console
 * branches repeat the same countdown body, so a change to one belongs in the other too.
 */
package de.nornevo.commands;

import de.nornevo.config.Config;
import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles maintenance mode. If it is off, it is switched on and a 30-step countdown ends in
 * kicking every player who is not exempt. If it is on, it is switched off and a running countdown
 * stops. Players need manager.wartung, while other senders are not checked. Nothing happens when
 * arguments are given.
 */
public class Wartung implements CommandExecutor {

	/**
	 * Holds the id of the most recently started countdown, which the task uses to cancel itself and
	 * switching maintenance off cancels.
	 */
	private int taskID;

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, String label, String[] args) {

		if (sender instanceof Player) {

			final Player player = (Player) sender;

			// The flag checked below lives in the plugin configuration that Config wraps, not in
			// this executor.
			final Config config = new Config();

			if (player.hasPermission("manager.wartung")) {

				// With any argument there is neither a toggle nor a reply, and the method still
				// returns true.
				if (args.length == 0) {

					// getBoolean yields false for a missing key, so a configuration without
					// server.wartung counts as off and this call switches it on.
					if (config.getWartung() == false) {

						config.setWartung(true);
						player.sendMessage("§cDu hast den §4§lWartungs-Modus §c erfolgreich §aaktiviert");

						for (Player all : Bukkit.getOnlinePlayers()) {

							if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

								all.sendTitle("§4§lWartungs-Modus", "§cDu wirst in 30 Sekunden vom Server gekickt");
							}
						}

						Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §430 §cSekunden vom Server gekickt!");

						// Delay 0 and period 20 ticks run the body on the main thread, first on an
						// upcoming tick and then every 20 ticks. The returned id is stored so the
						// task can cancel itself.
						taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {

							int count = 30;

							@Override
							public void run() {

								// count is lowered before any check, so run k sees 30 minus k. The
								// 10th run warns at 20 and the 15th at 15. The 20th to 29th runs
								// count 10 down to 1. The 30th run kicks, 580 ticks after the
								// first.
								count--;

								if(count <= 0) {

									for (Player all : Bukkit.getOnlinePlayers()) {

										if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

											all.kickPlayer("§cDer §4§lWartungs-Modus §cwurde aktiviert.\n§aSobald die Wartungen beendet sind, kannst Du den Server wieder betreten");
										}
									}

									Bukkit.broadcastMessage("§cEs wurden nun alle Spieler gekickt. Der §4§lWartungs-Modus §r§cwurde erfolgreich aktiviert");

									// The task stops itself through the shared id, and the return
									// keeps the count <= 10 block from announcing 0 seconds on
									// this last run.
									Bukkit.getScheduler().cancelTask(taskID);
									return;
								}

								// Unlike the titles, these warnings and sounds go to every online
								// player, exempt ones included.
								if(count == 20) {

									Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

									for (Player all : Bukkit.getOnlinePlayers()) {

										all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
									}
								}

								if(count == 15) {

									Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

									for (Player all : Bukkit.getOnlinePlayers()) {

										all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
									}
								}

								if(count <= 10) {

									Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

									for (Player all : Bukkit.getOnlinePlayers()) {

										all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
									}
								}

								// This comes after the block above, so at 10 the sound plays a
								// second time for the players who are not exempt.
								if(count == 10) {

									for (Player all : Bukkit.getOnlinePlayers()) {

										if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

											all.sendTitle("§4§lWartungs-Modus", "§cDu wirst in 10 Sekunden gekickt!");
											all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
										}
									}
								}
							}
						}, 0, 20);
					} else {

						config.setWartung(false);
						// Stops a countdown that is still running, so nobody is kicked after the
						// switch-off.
						Bukkit.getScheduler().cancelTask(taskID);
						player.sendMessage("§cDu hast den §4§lWartungs-Modus §cerfolgreich §adeaktiviert");
						Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §cwurde soeben von §a§l" + player.getName() + "§c deaktiviert");
					}
				}
			} else {

				// The reply comes from server.norights, with & codes turned into § by Config.
				player.sendMessage(config.getNoRightsMessage());
			}

		} else {

			// The console follows the same steps as a permitted player, except that the
			// confirmation goes to standard output and the broadcasts name the System instead of a
			// player.
			if (args.length == 0) {

				final Config config = new Config();

				if (config.getWartung() == false) {

					config.setWartung(true);
					System.out.println("§cDu hast den §4§lWartungs-Modus §c erfolgreich §aaktiviert");
					Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §cwurde soeben vom §a§lSystem §caktiviert");

					for (Player all : Bukkit.getOnlinePlayers()) {

						if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

							all.sendTitle("§4§lWartungs-Modus", "§cDu wirst in 30 Sekunden vom Server gekickt");
						}
					}

					Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §430 §cSekunden vom Server gekickt!");

					// This writes the same taskID field as the player branch, so a player's
					// switch-off can stop a countdown the console started, and the other way
					// round.
					taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {

						int count = 30;

						@Override
						public void run() {

							count--;

							if (count <= 0) {

								for (Player all : Bukkit.getOnlinePlayers()) {

									if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

										all.kickPlayer("§cDer §4§lWartungs-Modus §cwurde aktiviert.\n§aSobald die Wartungen beendet sind, kannst Du den Server wieder betreten");
									}
								}

								Bukkit.broadcastMessage("§cEs wurden nun alle Spieler gekickt. Der §4§lWartungs-Modus §r§cwurde erfolgreich aktiviert");

								Bukkit.getScheduler().cancelTask(taskID);
								return;
							}

							if (count == 20) {

								Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

								for (Player all : Bukkit.getOnlinePlayers()) {

									all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
								}
							}

							if (count == 15) {

								Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

								for (Player all : Bukkit.getOnlinePlayers()) {

									all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
								}
							}

							if (count <= 10) {

								Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §r§cwurde aktiviert! Alle Spieler werden in §4" + count + "§c Sekunden vom Server gekickt!");

								for (Player all : Bukkit.getOnlinePlayers()) {

									all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
								}
							}

							if (count == 10) {

								for (Player all : Bukkit.getOnlinePlayers()) {

									if (!all.hasPermission("manager.wartung.join") && !all.hasPermission("manager.wartung")) {

										all.sendTitle("§4§lWartungs-Modus", "§cDu wirst in 10 Sekunden gekickt!");
										all.playSound(all.getLocation(), Sound.LEVEL_UP, 3, 3);
									}
								}
							}
						}
					}, 0, 20);
				} else {

					config.setWartung(false);
					Bukkit.getScheduler().cancelTask(taskID);
					System.out.println("§cDu hast den §4§lWartungs-Modus §cerfolgreich §adeaktiviert");
					Bukkit.broadcastMessage("§cDer §4§lWartungs-Modus §cwurde soeben vom §a§lSystem §cdeaktiviert");
				}
			}
		}
		// Returning true on every path keeps Bukkit from sending the command's usage text, even
		// when arguments were given.
		return true;
	}
}
