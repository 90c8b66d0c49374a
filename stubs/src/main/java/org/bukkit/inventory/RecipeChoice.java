// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface RecipeChoice {

    /** Any item of this material. */
    record MaterialChoice(Material material) implements RecipeChoice {
        @Override
        public String toString() {
            return material.toString();
        }
    }

    /** Only an item equal to this one, meta included. */
    record ExactChoice(ItemStack item) implements RecipeChoice {
        @Override
        public String toString() {
            return "exact(" + item + ")";
        }
    }
}
