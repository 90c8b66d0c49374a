// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

/** An online player, with the offline-mode UUID of its name; an operator has every permission. */
public class Player implements HumanEntity, CommandSender, InventoryHolder {

    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<NamespacedKey> discoveredRecipes = new LinkedHashSet<>();
    private Inventory openInventory;
    private boolean sneaking;
    private boolean op;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.printMessage(name, message);
    }

    public void sendRichMessage(String message) {
        sendMessage(PlainTextComponentSerializer.plainText().serialize(MiniMessage.miniMessage().deserialize(message)));
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.print(name + " opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
    }

    /**
     * Gives null when nothing is open, unlike Bukkit, which always returns a view and falls back
     * to the player's own crafting view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Closes the open inventory, if any, after telling the listeners. */
    public void closeInventory() {
        if (openInventory == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
        openInventory = null;
    }

    public boolean discoverRecipe(NamespacedKey recipe) {
        return discoveredRecipes.add(recipe);
    }

    public Set<NamespacedKey> getDiscoveredRecipes() {
        return discoveredRecipes;
    }
}
