// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.enchantments;

public record Enchantment(String name) {

    public static final Enchantment UNBREAKING = new Enchantment("unbreaking");

    @Override
    public String toString() {
        return name;
    }
}
