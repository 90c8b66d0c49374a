/*
 * Builds the plugin's backpack items and recognises them later. Each factory starts from a single
 * leather item and sets a display name, a one-line lore, rare rarity, an optional glint and its
 * own custom model data value. It then tags the item's persistent data with a boolean under the
 * key "backpack". isBackpack checks only for that tag, so every variant counts as a backpack, and
 * renaming a stack does not change the result. Settings are read from the live plugin config on
 * each call, so items made after a settings change pick it up, while items already handed out keep
 * what they were built with.
 */
package org.obladex;

import java.util.Collections;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class BackpackItems {

    final JavaPlugin plugin;

    public BackpackItems(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds the default backpack, the only variant whose name and Unbreaking enchantment come
     * from config; FreeBackpackCommand hands out this one.
     */
    public static ItemStack Backpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        // The name comes from backpack-default-name, which the settings command's itemname option
        // writes. It is shown in the same fixed colour as every variant, with italics switched off
        // so the client does not draw it in its usual italic style for custom names.
        String defaultname = Main.getInstance().getConfig().getString("backpacks-settings.backpack-default-name");
        Component nome = Component.text(defaultname)
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        boolean unbreakable = Main.getInstance().getConfig().getBoolean("backpacks-settings.unbreakable-enchantment");
        if(unbreakable){
            // The level is clamped to 1..255 before use: a configured 300 becomes 255, and 0 or a
            // missing key (getInt gives 0) becomes 1. The settings command stores any integer, so
            // this is the only place the range is enforced.
            int level = Main.getInstance().getConfig().getInt("backpacks-settings.unbreakable-enchantment-level");
            int finallevel = level;
            if(level>255){
                finallevel = 255;
            }
            if(level<1){
                finallevel=1;
            }

            // The true flag lifts the enchantment's usual level limit, so clamped values above its
            // normal maximum are kept.
            meta.addEnchant(Enchantment.UNBREAKING, finallevel, true);
        }

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        // The lore is one fixed line, the same for every variant.
        meta.lore(Collections.singletonList(lore));

        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            // The glint is only ever forced on. When the setting is false the override stays unset
            // and the usual enchantment-based glint applies, so a default backpack with Unbreaking
            // can still shine.
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        // Model data 4321 sets this item apart from the coloured variants, which use 43211 to
        // 43221, so a resource pack can give each its own model.
        meta.setCustomModelData(4321);
        // The key is namespaced by the Main plugin instance. isBackpack builds its key from the
        // plugin it is passed, so callers must pass that same plugin or the tag is not found.
        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);


        // getItemMeta returns a copy, so nothing on the stack changes until the meta is set back
        // here.
        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The red variant has a fixed name and no Unbreaking option, and reads only the glow setting
     * from config; its model data is 43211.
     */
    public static ItemStack RedBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        // The name is fixed text rather than backpack-default-name, so the itemname setting does
        // not rename this variant; the colour is the same for every backpack whatever the name.
        Component nome = Component.text("Red Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43211);


        // This is the same tag as the default backpack's, so isBackpack and the backpack command
        // accept this variant too.
        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * Built the same way as RedBackpack, with the name Yellow Backpack and model data 43212.
     */
    public static ItemStack YellowBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Yellow Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43212);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * Built like the other coloured variants: fixed name Blue Backpack, glint from config only,
     * model data 43213.
     */
    public static ItemStack BlueBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Blue Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43213);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The green variant follows the same steps, with model data 43214 and no config-driven name or
     * enchantment.
     */
    public static ItemStack GreenBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Green Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43214);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * Same build as the other coloured backpacks, named Limon Green Backpack, with model data
     * 43215.
     */
    public static ItemStack LimonGreenBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Limon Green Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43215);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The purple variant uses model data 43216; only the glow setting is read from config.
     */
    public static ItemStack PurpleBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Purple Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43216);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The black variant uses model data 43217 and carries the shared backpack tag like all the
     * others.
     */
    public static ItemStack BlackBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Black Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43217);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The white variant uses model data 43218; its name stays fixed whatever itemname is set to.
     */
    public static ItemStack WhiteBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("White Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43218);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The Red Purple variant uses model data 43219 and is built in the same sequence as the other
     * colours.
     */
    public static ItemStack RedPurpleBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Red Purple Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43219);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The brown variant uses model data 43220; only the glow setting is read from config.
     */
    public static ItemStack BrownBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Brown Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43220);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * The gray variant uses model data 43221, the highest in the coloured series, and otherwise
     * matches the other variants.
     */
    public static ItemStack GrayBackpack() {
        ItemStack backpack = new ItemStack(Material.LEATHER, 1);
        ItemMeta meta = backpack.getItemMeta();

        Component nome = Component.text("Gray Backpack")
                .color(TextColor.color(0x76EE00))
                .decoration(TextDecoration.ITALIC, false);
        meta.displayName(nome);

        Component lore = Component.text("A Backpack.")
                .color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false);
        meta.lore(Collections.singletonList(lore));


        boolean glowingeffect = Main.getInstance().getConfig().getBoolean("backpacks-settings.glowing-effect");
        if(glowingeffect){
            meta.setEnchantmentGlintOverride(true);
        }

        meta.setRarity(ItemRarity.RARE);

        meta.setCustomModelData(43221);


        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "backpack");
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);

        backpack.setItemMeta(meta);
        return backpack;
    }

    /**
     * Returns false for a null stack or one without meta, then checks only that a BOOLEAN value
     * exists under the key. The stored value itself is not read. For example, a renamed plain
     * leather stack has meta but no tag and returns false, while any stack from the factories
     * above returns true.
     */
    public static boolean isBackpack(ItemStack item, JavaPlugin plugin) {
        if (item == null || !item.hasItemMeta()) return false;

        ItemMeta meta = item.getItemMeta();
        NamespacedKey key = new NamespacedKey(plugin, "backpack");

        return meta.getPersistentDataContainer().has(key, PersistentDataType.BOOLEAN);
    }

}
