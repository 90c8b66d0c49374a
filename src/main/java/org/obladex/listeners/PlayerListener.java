/*
 * Ties player events to the shared BackpackManager. A sneaking right click with a tagged backpack
 * in the off hand opens the player's stored inventory, and closing that inventory or quitting
 * saves it. Joining loads it and unlocks all twelve backpack recipes.
 */
package org.obladex.listeners;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.obladex.BackpackManager;
import org.obladex.Main;

public class PlayerListener implements Listener {
    private final Main plugin;
    private final BackpackManager manager;

    public PlayerListener(Main plugin, BackpackManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (!event.getAction().isRightClick()) return;
        if (!event.getPlayer().isSneaking()) return;

        Player player = event.getPlayer();
        // Only the off hand is checked, so a backpack held in the main hand does nothing.
        ItemStack item = player.getInventory().getItemInOffHand();
        if (item == null || item.getType().isAir()) return;

        if (!item.hasItemMeta()) return;
        // This is the same plugin:backpack name as the base recipe key, used here as a
        // persistent-data tag. Only items holding a boolean under it open the backpack, whatever
        // their material.
        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");

        if (!item.getPersistentDataContainer().has(key, PersistentDataType.BOOLEAN)) return;

        // Opens the manager's inventory object directly, so edits land in the same object the
        // close handler later saves.
        player.openInventory(manager.getBackpack(player));
        manager.save(player);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getPlayer() instanceof Player player) {
            // Reference comparison: this only matches if getBackpack hands back the same Inventory
            // object that onInteract opened, not a fresh copy.
            if (event.getInventory() == manager.getBackpack(player)) {
                manager.save(player);
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        manager.load(e.getPlayer());
        // Each key must match a name registered in Recipes, with this plugin as namespace.
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "red_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "red_purple_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "yellow_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "green_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "limon_green_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "blue_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "black_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "white_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "gray_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "brown_backpack"));
        e.getPlayer().discoverRecipe(new NamespacedKey(plugin, "purple_backpack"));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        manager.save(e.getPlayer());
    }
}
