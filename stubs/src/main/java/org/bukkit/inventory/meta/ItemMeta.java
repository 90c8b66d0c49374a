// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

    private Component displayName;
    private List<Component> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Boolean glintOverride;
    private ItemRarity rarity;
    private Integer customModelData;
    private final PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    /**
     * The live, changeable map; Bukkit returns an unmodifiable copy.
     */
    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    /**
     * The flag is ignored and levels go unchecked, unlike Bukkit; true comes only for a new
     * enchantment, where Bukkit also returns true for a changed level.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.put(enchantment, level) == null;
    }

    public Boolean getEnchantmentGlintOverride() {
        return glintOverride;
    }

    public void setEnchantmentGlintOverride(Boolean glintOverride) {
        this.glintOverride = glintOverride;
    }

    public void setRarity(ItemRarity rarity) {
        this.rarity = rarity;
    }

    public Integer getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public String toString() {
        String name = displayName == null ? null : PlainTextComponentSerializer.plainText().serialize(displayName);
        return "name=\"" + name + "\" model=" + customModelData + " enchants=" + enchants
                + " glint=" + glintOverride + " rarity=" + rarity + " tags=" + container.getKeys();
    }
}
