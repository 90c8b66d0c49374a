/*
 * Gives a player the default backpack from BackpackItems.Backpack when the free-backpack setting
 * is on, and otherwise tells them that none are available; non-players are refused.
 */
package org.obladex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreeBackpackCommand implements CommandExecutor {

    private final Main plugin;

    public FreeBackpackCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {

            // This is read on each use, so the settings command's free option turns this on or off
            // immediately.
            boolean freebackpack = Main.getInstance().getConfig().getBoolean("backpacks-settings.free-backpack");
            if(freebackpack){
                player.getInventory().addItem(BackpackItems.Backpack());
                return true;
            }else{
                player.sendRichMessage("No Free Backpacks Active.");
                return true;
            }
        }else {
            sender.sendMessage("Só jogadores podem usar esse comando.");
            return true;
        }
    }
}
