/*
 * Lets a player open their own backpack inventory, which the plugin's backpack manager holds and
 * creates on first use. When the need-backpack setting is on, the off-hand item must first pass
 * BackpackItems.isBackpack; if it does not, the player gets an error and nothing opens.
 */
package org.obladex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BackpackCommand implements CommandExecutor {

    private final Main plugin;

    public BackpackCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player player) {
            ItemStack offHand = player.getInventory().getItemInOffHand();

            // This is read on every call, so a change made with the settings command's needitem
            // option applies at once.
            boolean precisadoitem = plugin.getConfig().getBoolean("backpacks-settings.need-backpack-to-use-command");
            if(precisadoitem){
                if (offHand == null || offHand.getType().isAir()) {
                    player.sendMessage("§cColoque a mochila na segunda mão.");
                    return true;
                }

                if (!BackpackItems.isBackpack(offHand, plugin)) {
                    player.sendMessage("§cIsso não é uma mochila.");
                    return true;
                }
            }

            // Every player gets the same inventory object on each call, so the contents stay
            // between openings.
            player.openInventory(plugin.getBackpackManager().getBackpack(player));
            return true;
        }else {
            sender.sendMessage("Só jogadores podem usar esse comando.");
            // Every branch returns true, so Bukkit never prints the command's usage message.
            return true;
        }

    }
}
