// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit;

public enum Material {
    AIR, LEATHER, CHEST, IRON_INGOT, GOLD_INGOT, REDSTONE, GRAVEL,
    GREEN_DYE, BLACK_DYE, WHITE_DYE, BLUE_DYE, BROWN_DYE, YELLOW_DYE, PURPLE_DYE;

    public boolean isAir() {
        return this == AIR;
    }
}
