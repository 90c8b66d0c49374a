// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** The 36 slots of a player, and the off hand, which holds air when empty. */
public class PlayerInventory extends Inventory {

    private ItemStack offHand;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInOffHand() {
        return offHand != null ? offHand : new ItemStack(Material.AIR, 0);
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }
}
