/*
 * Keeps one backpack inventory per player UUID in memory and copies it to and from the plugin
 * config under backpacks.<uuid>. getBackpack hands out the held inventory and creates an empty one
 * if none exists. load and loadAll rebuild inventories from saved item lists, and save and saveAll
 * write them back and flush the config to disk. Each of these paths clamps the backpack-size row
 * count to 1..6 and multiplies it by 9.
 */
package org.obladex;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class BackpackManager {

    /**
     * The held inventories are the live objects that players open, so changes made in the GUI edit
     * these directly and reach disk only when save or saveAll runs.
     */
    private final Map<UUID, Inventory> backpacks = new HashMap<>();

    private final JavaPlugin plugin;

    public BackpackManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Inventory getBackpack(Player player) {
        // Size is in rows, clamped to 1..6 and times 9: 3 gives 27 slots, 10 gives 54. Size is
        // applied only on first creation, so existing backpacks keep theirs; a stored one loads
        // with its own slots when they are more.
        int size = plugin.getConfig().getInt("backpacks-settings.backpack-size");
        if (size < 1) size = 1;
        if (size > 6) size = 6;

        size = size * 9;
        int finalSize = size;

        return backpacks.computeIfAbsent(
                player.getUniqueId(),
                uuid -> Bukkit.createInventory(player, finalSize, "Backpack")
        );
    }

    public void save(Player player) {
        Inventory inv = backpacks.get(player.getUniqueId());
        // Nothing is written for a player who has no backpack in memory.
        if (inv == null) return;

        plugin.getConfig().set(
                "backpacks." + player.getUniqueId(),
                Arrays.asList(inv.getContents())
        );
        plugin.saveConfig();
    }

    public void load(Player player) {
        String path = "backpacks." + player.getUniqueId();
        if (!plugin.getConfig().contains(path)) return;

        int size = plugin.getConfig().getInt("backpacks-settings.backpack-size");
        if (size < 1) size = 1;
        if (size > 6) size = 6;

        size = size * 9;

        List<ItemStack> items = (List<ItemStack>) plugin.getConfig().get(path);
        // Math.max keeps room for every saved slot: with 2 rows (18 slots) and 27 saved entries,
        // the inventory gets 27 slots.
        Inventory inv = Bukkit.createInventory(player, Math.max(size, items.size()), "Backpack");
        inv.setContents(items.toArray(new ItemStack[0]));

        // put replaces any inventory already held for this UUID.
        backpacks.put(player.getUniqueId(), inv);
    }

    public void saveAll() {
        backpacks.forEach((uuid, inv) -> {
            plugin.getConfig().set("backpacks." + uuid, inv.getContents());
        });
        plugin.saveConfig();
    }

    @SuppressWarnings("unchecked")
    public void loadAll() {
        if (!plugin.getConfig().contains("backpacks")) return;

        for (String key : plugin.getConfig().getConfigurationSection("backpacks").getKeys(false)) {
            // A key under backpacks that is not a UUID makes fromString throw, which ends the
            // loop.
            UUID uuid = UUID.fromString(key);

            List<ItemStack> items = (List<ItemStack>) plugin.getConfig().getList("backpacks." + key);

            int size = plugin.getConfig().getInt("backpacks-settings.backpack-size");
            if (size < 1) size = 1;
            if (size > 6) size = 6;

            size = size * 9;

            if (items == null) continue;

            // This inventory is created with no holder, unlike load and getBackpack, which pass
            // the player.
            Inventory inv = Bukkit.createInventory(null, Math.max(size, items.size()), "Backpack");
            inv.setContents(items.toArray(new ItemStack[0]));

            backpacks.put(uuid, inv);
        }
    }
}
