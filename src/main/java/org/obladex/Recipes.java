/*
 * Registers shaped crafting recipes that turn ingredients into backpack items built by
 * BackpackItems. The base backpack needs a full 3x3 grid of gold, iron and a chest, and each
 * colored variant takes an exact backpack stack plus one coloring ingredient. Most variants start
 * from the base backpack, but red-purple starts from red and limon green from green, so those two
 * can only be crafted after the earlier step. Every key name here is repeated in
 * PlayerListener.onJoin for recipe discovery.
 */
package org.obladex;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.CraftingRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Recipes {

    /**
     * Gold ingots fill the corners, iron ingots the edges and a chest the centre. Only this method
     * returns its recipe, and Main ignores the value.
     */
    public static CraftingRecipe BackpackRecipe(JavaPlugin plugin) {
        ItemStack backpack = BackpackItems.Backpack();

        // The key name must stay in step with the discoverRecipe call in PlayerListener.onJoin, or
        // players will not be shown this recipe.
        NamespacedKey key = new NamespacedKey(plugin, "backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, backpack);

        customRecipe.shape("GIG", "ICI","GIG");

        customRecipe.setIngredient('I', Material.IRON_INGOT);
        customRecipe.setIngredient('G', Material.GOLD_INGOT);
        customRecipe.setIngredient('C', Material.CHEST);

        // Adding the recipe to the server makes it craftable for everyone. The key namespace comes
        // from the plugin passed in, so Main must pass itself for these keys to equal the ones
        // PlayerListener builds.
        Bukkit.addRecipe(customRecipe);

        return customRecipe;
    }

    public static void RedBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "red_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.RedBackpack());

        // Rows are read top to bottom: the 'I' ingredient sits in the centre slot and 'G' directly
        // to its right, with every other slot empty.
        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.REDSTONE);
        // ExactChoice compares the whole item stack including its meta, so only a stack matching
        // BackpackItems.Backpack() is accepted, not any chest or other item of the same material.
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void RedPurpleBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "red_purple_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.RedPurpleBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.REDSTONE);
        // Takes an exact red backpack instead of the base one, so a second redstone turns an
        // already red backpack into the red-purple one.
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.RedBackpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void GreenBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "green_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.GreenBackpack());

        customRecipe.shape("   ", " IG","   ");

        // Uses the same green dye as the limon green step, so the only thing that tells the two
        // recipes apart is which backpack sits in the centre.
        customRecipe.setIngredient('G', Material.GREEN_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void LimonGreenBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "limon_green_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.LimonGreenBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.GREEN_DYE);
        // Same chaining as red-purple: a second green dye applied to an exact green backpack.
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.GreenBackpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void BlackBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "black_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.BlackBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.BLACK_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void WhiteBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "white_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.WhiteBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.WHITE_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void BlueBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "blue_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.BlueBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.BLUE_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void GrayBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "gray_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.GrayBackpack());

        customRecipe.shape("   ", " IG","   ");

        // Gravel, not a dye, is the coloring ingredient for the gray variant.
        customRecipe.setIngredient('G', Material.GRAVEL);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void BrownBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "brown_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.BrownBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.BROWN_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void YellowBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "yellow_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.YellowBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.YELLOW_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }

    public static void PurpleBackpackRecipe(JavaPlugin plugin) {
        NamespacedKey key = new NamespacedKey(plugin, "purple_backpack");
        ShapedRecipe customRecipe = new ShapedRecipe(key, BackpackItems.PurpleBackpack());

        customRecipe.shape("   ", " IG","   ");

        customRecipe.setIngredient('G', Material.PURPLE_DYE);
        customRecipe.setIngredient('I', new RecipeChoice.ExactChoice(BackpackItems.Backpack()));

        Bukkit.addRecipe(customRecipe);
    }
}
