/*
 * Plugin entry point. On enable it writes the default config, registers twelve backpack crafting
 * recipes, binds three commands, and hooks the player listener to one shared BackpackManager, then
 * loads stored backpacks. On disable it saves them all.
 */
package org.obladex;

import org.bukkit.plugin.java.JavaPlugin;
import org.obladex.listeners.PlayerListener;

public class Main extends JavaPlugin {

    private BackpackManager backpackManager;

    /**
     * Set in onEnable, so getInstance returns null until the server has enabled the plugin.
     */
    private static Main instance;
    @Override
    public void onEnable() {
        saveDefaultConfig();

        instance = this;

        Recipes.PurpleBackpackRecipe(this);
        Recipes.BackpackRecipe(this);
        Recipes.RedBackpackRecipe(this);
        Recipes.RedPurpleBackpackRecipe(this);
        Recipes.YellowBackpackRecipe(this);
        Recipes.GreenBackpackRecipe(this);
        Recipes.LimonGreenBackpackRecipe(this);
        Recipes.BlackBackpackRecipe(this);
        Recipes.WhiteBackpackRecipe(this);
        Recipes.GrayBackpackRecipe(this);
        Recipes.BrownBackpackRecipe(this);
        Recipes.BlueBackpackRecipe(this);

        backpackManager = new BackpackManager(this);

        // Each of these names must be declared in the plugin descriptor, since getCommand returns
        // null for an unknown command and setExecutor would then throw.
        this.getCommand("backpack").setExecutor(new BackpackCommand(this));
        this.getCommand("freebackpack").setExecutor(new FreeBackpackCommand(this));
        this.getCommand("settingsbackpack").setExecutor(new BackpackSettingsCommand(this));

        getServer().getPluginManager().registerEvents(new PlayerListener(this, backpackManager), this);

        backpackManager.loadAll();

        this.getLogger().info("Mod Loaded! " + this.getName());
    }

    @Override
    public void onDisable() {

        backpackManager.saveAll();

        this.getLogger().info("Mod Off! " + this.getName());
    }

    public BackpackManager getBackpackManager() {
        return backpackManager;
    }

    public static Main getInstance() {
        return instance;
    }
}
