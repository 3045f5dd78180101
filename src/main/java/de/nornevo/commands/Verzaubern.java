/*
 * Enchants the item a player holds with /enchant name level, where name is one of a fixed set of
 * German enchantment words mapped to Bukkit Enchantment constants. The handler checks the
 * permission, the label, a non-empty hand and exactly two arguments, then parses the level. It
 * adds the enchantment to a copy of the item's meta and writes that meta back only if the level is
 * positive. Unknown names and non-numeric levels stop before anything on the item changes.
 */
package de.nornevo.commands;

import de.nornevo.config.Config;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

/**
 *
 * Eine Klasse um ein Item in der Hand zu verzaubern!
 *
 */
public class Verzaubern implements CommandExecutor{
    
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        
        if(s instanceof Player) {

            Player p = (Player) s;
            // A fresh Config is built on every call; here it only supplies the no-permission
            // reply.
            Config c = new Config();

            if(p.hasPermission("manager.verzaubern")) {

                // label is what the player typed, so any alias other than "enchant" gets no
                // reply.
                if(label.equalsIgnoreCase("enchant")) {

                    // An empty hand shows up as an item of type AIR, which has no meta to enchant,
                    // so it is rejected before the arguments are looked at.
                    if(!p.getItemInHand().getType().equals(Material.AIR)) {

                        if(args.length == 2) {

                            // getItemMeta returns a copy, so addEnchant below changes nothing on
                            // the held item until setItemMeta writes it back.
                            ItemMeta m = p.getItemInHand().getItemMeta();
                            // Lowercasing lets input such as "Schärfe" or "SCHUTZ" match the
                            // lowercase case labels, umlauts included.
                            String enchantment = args[0].toLowerCase();
                            // A non-numeric level gets the usage hint here, before the item is
                            // touched.
                            int level;
                            try {
                                level = Integer.parseInt(args[1]);
                            }catch(NumberFormatException e) {
                                p.sendMessage("§cBitte nutze /enchant Verzauberung Level");
                                return false;
                            }

                            switch(enchantment) {

                                case "explosionsschutz":

                                    // The third argument true lets addEnchant ignore the usual
                                    // maximum, so /enchant explosionsschutz 10 stores level 10
                                    // although that enchantment normally stops at 4; every case
                                    // below passes true the same way.
                                    m.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
                                    break;

                                case "feuerschutz":

                                    m.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
                                    break;

                                case "federfall":

                                    m.addEnchant(Enchantment.PROTECTION_FALL, level, true);
                                    break;

                                case "schutz":

                                    m.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
                                    break;

                                case "schusssicher":

                                    m.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
                                    break;

                                case "rückstoß":

                                    m.addEnchant(Enchantment.KNOCKBACK, level, true);
                                    break;

                                case "schlag":

                                    m.addEnchant(Enchantment.ARROW_KNOCKBACK, level, true);
                                    break;

                                case "schärfe":

                                    m.addEnchant(Enchantment.DAMAGE_ALL, level, true);
                                    break;

                                case "effizienz":

                                    m.addEnchant(Enchantment.DIG_SPEED, level, true);
                                    break;

                                case "unendlich":

                                    m.addEnchant(Enchantment.ARROW_INFINITE, level, true);
                                    break;

                                case "loot":

                                    m.addEnchant(Enchantment.LOOT_BONUS_MOBS, level, true);
                                    break;

                                case "glück":

                                    m.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, level, true);
                                    break;

                                case "stärke":

                                    m.addEnchant(Enchantment.ARROW_DAMAGE, level, true);
                                    break;

                                case "haltbarkeit":

                                    m.addEnchant(Enchantment.DURABILITY, level, true);
                                    break;

                                // A name outside the list gets its own reply and returns before
                                // the level check, so "/enchant xyz -1" reports the unknown name,
                                // not the level.
                                default:

                                    p.sendMessage("§cDiese Verzauberung scheint es nicht zu geben");
                                    return false;
                            }

                            // The level is checked only after the switch, so for "/enchant schutz
                            // 0" the enchantment is added to the copied meta, but that meta is
                            // dropped and the item stays as it was.
                            if(level > 0) {

                                p.getItemInHand().setItemMeta(m);
                                p.sendMessage("§aDu hast deinen Gegenstand erfolgreich verzaubert");
                                // The anvil sound at volume 3 and pitch 1 goes through
                                // Player.playSound, so only this player hears the confirmation.
                                p.playSound(p.getLocation(), Sound.ANVIL_USE, 3, 1);
                            }else {

                                p.sendMessage("§cDu darfst nur mit positivem Level verzaubern");
                            }
                        }else {
                            
                            p.sendMessage("§cBitte nutze /enchant Verzauberung Level");
                        }
                    }else {

                        p.sendMessage("§cDu hälst kein Item in der Hand");
                    }
                }
            }else {

                p.sendMessage(c.getNoRightsMessage());
            }
        }
        
        return false;
    }
}
