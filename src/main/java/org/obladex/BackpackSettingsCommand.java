/*
 * Handles the admin command that reloads the plugin config or changes one backpack setting. The
 * first argument picks reload or config, and each is gated by its own permission or the shared
 * backpack.admin. config hands off to handleConfig, which checks the value for the chosen option,
 * writes it into the in-memory config, and saves to disk only when every check has passed. The
 * other classes read these values at their next use, so changes apply without a restart.
 */
package org.obladex;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class BackpackSettingsCommand implements CommandExecutor {

    private final JavaPlugin plugin;

    public BackpackSettingsCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length == 0) {
            sender.sendMessage("§c/settingsbackpack config <option> <value>");
            sender.sendMessage("§c/settingsbackpack reload");
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {

            if (!sender.hasPermission("backpack.admin.reload")
                    && !sender.hasPermission("backpack.admin")) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }

            // Re-reads the file and replaces the in-memory values; inventories already held by
            // BackpackManager are not rebuilt from it.
            plugin.reloadConfig();
            sender.sendMessage("§aConfig reloaded!");
            return true;
        }

        if (args[0].equalsIgnoreCase("config")) {

            if (!sender.hasPermission("backpack.admin.config")
                    && !sender.hasPermission("backpack.admin")) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }

            handleConfig(sender, args);
            return true;
        }

        // An unknown first argument is accepted silently, with no message.
        return true;
    }

    private void handleConfig(CommandSender sender, String[] args) {

        if (args.length < 3) {
            sender.sendMessage("§c/settingsbackpack config <option> <value>");
            return;
        }

        // The option is lowercased so it matches in any case; for example, SIZE and Size both
        // reach the size branch.
        String option = args[1].toLowerCase();
        // The first word after the option; itemname takes all the words after it.
        String value = args[2];

        switch (option) {

            case "size" -> {
                int rows;
                try {
                    rows = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cValue must be a number!");
                    return;
                }

                // The value is in rows, not slots: 3 is stored as 3, and BackpackManager turns it
                // into 27 slots for backpacks created afterwards.
                if (rows < 1 || rows > 6) {
                    sender.sendMessage("§cSize must be between 1 and 6!");
                    return;
                }

                plugin.getConfig().set("backpacks-settings.backpack-size", rows);
            }

            case "needitem" -> {
                Boolean need = parseBoolean(sender, value);
                if (need == null) return;
                plugin.getConfig().set(
                        "backpacks-settings.need-backpack-to-use-command",
                        need
                );
            }

            case "free" -> {
                Boolean free = parseBoolean(sender, value);
                if (free == null) return;
                plugin.getConfig().set(
                        "backpacks-settings.free-backpack",
                        free
                );
            }

            case "glow" -> {
                Boolean glow = parseBoolean(sender, value);
                if (glow == null) return;
                plugin.getConfig().set(
                        "backpacks-settings.glowing-effect",
                        glow
                );
            }

            // Everything from the third argument on is joined with single spaces, so "config
            // itemname Big Bag" stores Big Bag.
            case "itemname" -> {
                // nome completo exibido do item
                plugin.getConfig().set(
                        "backpacks-settings.backpack-default-name",
                        String.join(" ", Arrays.copyOfRange(args, 2, args.length))
                );
            }

            case "unbreakable" -> {
                Boolean unbreakable = parseBoolean(sender, value);
                if (unbreakable == null) return;
                plugin.getConfig().set(
                        "backpacks-settings.unbreakable-enchantment",
                        unbreakable
                );
            }

            case "unbreakablelevel" -> {
                int level;
                try {
                    level = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cLevel must be a number!");
                    return;
                }

                // Any integer is stored, negatives included; BackpackItems.Backpack clamps it to
                // 1..255 when it builds an item.
                plugin.getConfig().set(
                        "backpacks-settings.unbreakable-enchantment-level",
                        level
                );
            }

            default -> {
                sender.sendMessage("§cUnknown option.");
                // Returning here skips the save and the success message below, as every failed
                // check above does.
                return;
            }
        }

        // This is reached only after a branch succeeds. Saving writes the whole config, including
        // any backpack contents BackpackManager has put into it.
        plugin.saveConfig();
        sender.sendMessage("§aConfig updated!");
    }

    /**
     * Accepts only true or false, in any case. Anything else sends a message to the sender and
     * returns null, which every caller treats as a signal to stop without saving; for example, yes
     * gives null.
     */
    private Boolean parseBoolean(CommandSender sender, String value) {
        if (value.equalsIgnoreCase("true")) return true;
        if (value.equalsIgnoreCase("false")) return false;

        sender.sendMessage("§cValue must be true or false!");
        return null;
    }
}
