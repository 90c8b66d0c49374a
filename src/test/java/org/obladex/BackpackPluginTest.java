/*
 * Runs the Backpacks plug-in end to end. Each test gets a new Server in a JUnit temporary folder,
 * which reads plugin.yml from target/classes, enables the plug-in and collects every printed line
 * in output. Tests then send command lines as a player or as the console, fire interact events,
 * and join or quit players. They check the last printed line, the open inventory, the player's
 * items, the registered recipes or config.yml as saved on disk. Some tests edit config.yml text
 * and then run reload, or call shutdown and start, so the plug-in reads only what was written
 * before that step.
 */
package org.obladex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server (stubs/), loaded from its plugin.yml, through its commands and events. */
class BackpackPluginTest {

    /**
     * JUnit gives each test a new empty folder, so a config.yml saved by one test never reaches
     * another; start reuses it, so a restart inside one test keeps the saved file.
     */
    @TempDir
    File folder;
    /**
     * Lines arrive in print order: messages come as "[sender] text" with § colour codes stripped,
     * and the plug-in's own log lines are also collected.
     */
    final List<String> output = new ArrayList<>();
    /**
     * Replaced on every start; the Server constructor also stores itself as the one that
     * Bukkit.getServer returns.
     */
    Server server;

    @BeforeEach
    void start() throws Exception {
        // This matters when a test calls start a second time after shutdown, so last() and
        // contains see only the new run.
        output.clear();
        server = new Server(folder, output::add);
        // The plug-in must already be compiled into target/classes; load enables it at once, which
        // is what writes config.yml for the first test.
        server.load(new File("target/classes"));
    }

    String last() {
        // Throws when nothing has been printed yet, so call it only after a command that replies.
        return output.get(output.size() - 1);
    }

    void console(String command) {
        // The console sender has every permission and the name CONSOLE, so its replies read
        // "[CONSOLE] ...".
        server.dispatchCommand(server.getConsoleSender(), command);
    }

    File configFile() {
        // The folder name comes from plugin.yml, because the server gives each plug-in
        // plugins/<name>; these tests expect the name Backpacks.
        return new File(folder, "plugins/Backpacks/config.yml");
    }

    FileConfiguration saved() {
        // Reads the file from disk on each call, so it shows only what the plug-in has saved, not
        // its in-memory settings.
        return FileConfiguration.loadConfiguration(configFile());
    }

    /** The player gets a free backpack and holds it in the off hand. */
    Player withBackpack(String name) {
        // Joining fires PlayerJoinEvent; a name that is still online gets the same Player object
        // back.
        Player player = server.join(name);
        // The free backpack lands in slot 0, as freeBackpackFollowsTheSetting checks. Moving it to
        // the off hand and emptying slot 0 puts it where the backpack command and sneak-click
        // look.
        server.dispatchCommand(player, "freebackpack");
        player.getInventory().setItemInOffHand(player.getInventory().getItem(0));
        player.getInventory().setItem(0, null);
        return player;
    }

    Map<String, CraftingRecipe> recipes() {
        // Keys are the bare names without the namespace, such as "red_backpack"; toMap throws if
        // two recipes share a name.
        return server.getRecipes().stream().collect(Collectors.toMap(r -> r.getKey().key(), r -> r));
    }

    static String name(ItemStack item) {
        Component name = item.getItemMeta().displayName();
        return PlainTextComponentSerializer.plainText().serialize(name);
    }

    static boolean tagged(ItemStack item) {
        // Compares the printed key set as a whole, so an item with no data key, or with any extra
        // one, counts as untagged.
        return item.getPersistentDataContainer().getKeys().toString().equals("[backpacks:backpack]");
    }

    @Test
    void enableWritesConfigRegistersRecipesAndLogs() {
        assertTrue(configFile().isFile());
        assertEquals(3, saved().getInt("backpacks-settings.backpack-size"));
        // Twelve recipes: the plain backpack plus the eleven colours listed in
        // backpackItemsCarryTheirSettingsAndTag.
        assertEquals(12, server.getRecipes().size());
        assertTrue(output.contains("[Backpacks] Mod Loaded! Backpacks"));
    }

    @Test
    void backpackCommandNeedsABackpackInTheOffHand() {
        Player alex = server.join("alex");
        server.dispatchCommand(alex, "backpack");
        assertEquals("[alex] Coloque a mochila na segunda mão.", last());
        alex.getInventory().setItemInOffHand(new ItemStack(Material.CHEST, 1));
        server.dispatchCommand(alex, "backpack");
        assertEquals("[alex] Isso não é uma mochila.", last());
        // A chest in the off hand is refused, so no inventory has been opened.
        assertNull(alex.getOpenInventory());

        Player bea = withBackpack("bea");
        server.dispatchCommand(bea, "backpack");
        // 27 slots are the default backpack-size of 3 rows of 9.
        assertEquals(27, bea.getOpenInventory().getSize());

        console("backpack");
        assertEquals("[CONSOLE] Só jogadores podem usar esse comando.", last());
    }

    @Test
    void backpackRowsAreClampedToOneToSix() throws Exception {
        // Turns off the need for a backpack item, so players can open one empty-handed. The file
        // is read afterwards, so both writes below keep that change.
        console("settingsbackpack config needitem false");
        String config = Files.readString(configFile().toPath());
        // The value is written straight into the file because the settings command refuses sizes
        // outside 1 to 6. On reload, 10 rows become 6, giving 54 slots, and 0 rows become 1,
        // giving 9.
        Files.writeString(configFile().toPath(), config.replace("backpack-size: 3", "backpack-size: 10"));
        console("settingsbackpack reload");
        Player alex = server.join("alex");
        server.dispatchCommand(alex, "backpack");
        assertEquals(54, alex.getOpenInventory().getSize());

        Files.writeString(configFile().toPath(), config.replace("backpack-size: 3", "backpack-size: 0"));
        console("settingsbackpack reload");
        Player bea = server.join("bea");
        server.dispatchCommand(bea, "backpack");
        assertEquals(9, bea.getOpenInventory().getSize());
    }

    @Test
    void freeBackpackFollowsTheSetting() {
        Player alex = server.join("alex");
        server.dispatchCommand(alex, "freebackpack");
        assertTrue(tagged(alex.getInventory().getItem(0)));

        console("settingsbackpack config free false");
        server.dispatchCommand(alex, "freebackpack");
        assertEquals("[alex] No Free Backpacks Active.", last());
        // An empty slot 1 shows that nothing was handed out the second time.
        assertNull(alex.getInventory().getItem(1));

        console("freebackpack");
        assertEquals("[CONSOLE] Só jogadores podem usar esse comando.", last());
    }

    @Test
    void settingsCommandSavesEachOption() {
        console("settingsbackpack");
        // With no arguments the command replies with two usage lines, which are the last two
        // printed.
        assertEquals(List.of("[CONSOLE] /settingsbackpack config <option> <value>", "[CONSOLE] /settingsbackpack reload"),
                output.subList(output.size() - 2, output.size()));
        // Each row holds the option word, its key under backpacks-settings, and the value.
        // getString turns a saved number or boolean back into text, so "5" and "false" compare as
        // strings.
        String[][] changes = {{"size", "backpack-size", "5"}, {"needitem", "need-backpack-to-use-command", "false"},
            {"free", "free-backpack", "false"}, {"glow", "glowing-effect", "false"},
            {"itemname", "backpack-default-name", "Mochila de Couro"}, {"unbreakable", "unbreakable-enchantment", "true"},
            {"unbreakablelevel", "unbreakable-enchantment-level", "7"}};
        for (String[] change : changes) {
            console("settingsbackpack config " + change[0] + " " + change[2]);
            assertEquals("[CONSOLE] Config updated!", last());
            assertEquals(change[2], saved().getString("backpacks-settings." + change[1]));
        }
        console("settingsbackpack reload");
        assertEquals("[CONSOLE] Config reloaded!", last());
        // free was switched off inside the loop, so it is switched back on here. The earlier
        // reload is what made the plug-in pick up the saved item name.
        console("settingsbackpack config free true");
        Player alex = server.join("alex");
        server.dispatchCommand(alex, "freebackpack");
        assertEquals("Mochila de Couro", name(alex.getInventory().getItem(0)));
    }

    @Test
    void settingsCommandRefusesBadValuesWithoutSaving() {
        // Each row holds the arguments after "config" and the expected reply. Both 7 and 0 fall
        // outside 1 to 6, and the last row lacks a value, so it gets the usage line.
        String[][] refusals = {{"size x", "Value must be a number!"}, {"size 7", "Size must be between 1 and 6!"},
            {"size 0", "Size must be between 1 and 6!"}, {"glow yes", "Value must be true or false!"},
            {"unbreakablelevel high", "Level must be a number!"}, {"colour red", "Unknown option."},
            {"size", "/settingsbackpack config <option> <value>"}};
        for (String[] refusal : refusals) {
            console("settingsbackpack config " + refusal[0]);
            assertEquals("[CONSOLE] " + refusal[1], last());
        }
        // The defaults of 3 and true are still on disk, so no refusal wrote anything.
        assertEquals(3, saved().getInt("backpacks-settings.backpack-size"));
        assertTrue(saved().getBoolean("backpacks-settings.glowing-effect"));
    }

    @Test
    void settingsCommandNeedsAdminPermission() {
        Player alex = server.join("alex");
        // A player who is not an operator lacks the admin permission, so both subcommands are
        // refused.
        server.dispatchCommand(alex, "settingsbackpack config size 5");
        assertEquals("[alex] You don't have permission.", last());
        server.dispatchCommand(alex, "settingsbackpack reload");
        assertEquals("[alex] You don't have permission.", last());
        assertEquals(3, saved().getInt("backpacks-settings.backpack-size"));

        alex.setOp(true);
        server.dispatchCommand(alex, "settingsbackpack config size 5");
        assertEquals("[alex] Config updated!", last());
    }

    @Test
    void backpackItemsCarryTheirSettingsAndTag() throws Exception {
        ItemStack base = recipes().get("backpack").getResult();
        assertEquals("Backpack", name(base));
        // Default glow is a glint override with an empty enchantment map, so no enchantment is
        // added just to make the item shine.
        assertEquals(Boolean.TRUE, base.getItemMeta().getEnchantmentGlintOverride());
        assertTrue(base.getItemMeta().getEnchants().isEmpty());
        String[] colours = {"red", "yellow", "blue", "green", "limon_green", "purple", "black", "white", "red_purple",
            "brown", "gray"};
        for (int i = 0; i < colours.length; i++) {
            ItemMeta meta = recipes().get(colours[i] + "_backpack").getResult().getItemMeta();
            // Model data follows the array order: red gets 43211 and gray, at index 10, gets
            // 43221.
            assertEquals(43211 + i, meta.getCustomModelData());
            assertTrue(tagged(recipes().get(colours[i] + "_backpack").getResult()));
        }
        assertEquals("Limon Green Backpack", name(recipes().get("limon_green_backpack").getResult()));

        // Saved, then read back by a fresh server. Its recipes are built from the new setting,
        // leaving the glint override unset (null) rather than false.
        console("settingsbackpack config glow false");
        server.shutdown();
        start();
        assertNull(recipes().get("purple_backpack").getResult().getItemMeta().getEnchantmentGlintOverride());
    }

    @Test
    void unbreakingLevelIsClampedToOneTo255() {
        Player alex = server.join("alex");
        console("settingsbackpack config unbreakable true");
        // Level 300 is stored but clamped to 255 on the item in slot 0. Level 0 is clamped to 1 on
        // the second free backpack, which lands in slot 1.
        console("settingsbackpack config unbreakablelevel 300");
        server.dispatchCommand(alex, "freebackpack");
        console("settingsbackpack config unbreakablelevel 0");
        server.dispatchCommand(alex, "freebackpack");
        assertEquals(Map.of(Enchantment.UNBREAKING, 255), alex.getInventory().getItem(0).getItemMeta().getEnchants());
        assertEquals(Map.of(Enchantment.UNBREAKING, 1), alex.getInventory().getItem(1).getItemMeta().getEnchants());
    }

    @Test
    void recipesHaveTheirShapesAndIngredients() {
        ShapedRecipe base = (ShapedRecipe) recipes().get("backpack");
        assertEquals(List.of("GIG", "ICI", "GIG"), Arrays.asList(base.getShape()));
        // The plain backpack needs a chest in the centre, iron at the edges and gold at the
        // corners.
        assertEquals("{I=IRON_INGOT, G=GOLD_INGOT, C=CHEST}", base.getChoiceMap().toString());
        ShapedRecipe redPurple = (ShapedRecipe) recipes().get("red_purple_backpack");
        // A colour recipe takes a backpack of another colour (I) with one item to its right (G);
        // red purple uses the red backpack and redstone.
        assertEquals(List.of("   ", " IG", "   "), Arrays.asList(redPurple.getShape()));
        assertEquals("REDSTONE", redPurple.getChoiceMap().get('G').toString());
        assertTrue(redPurple.getChoiceMap().get('I').toString().contains("Red Backpack"));
        assertEquals("GRAVEL", ((ShapedRecipe) recipes().get("gray_backpack")).getChoiceMap().get('G').toString());
    }

    @Test
    void joinLoadsTheStoredBackpackAndDiscoversRecipes() throws Exception {
        console("settingsbackpack config needitem false");
        // This Player is built only to get alex's UUID, which comes from the name, so it matches
        // the player who joins later. The appended YAML stores one backpack holding two chests
        // under backpacks.<uuid>, and reload makes the plug-in read it.
        Files.writeString(configFile().toPath(), "backpacks:\n  " + new Player(server, "alex").getUniqueId()
                + ":\n  - ==: org.bukkit.inventory.ItemStack\n    type: CHEST\n    amount: 2\n",
                StandardCharsets.UTF_8, StandardOpenOption.APPEND);
        console("settingsbackpack reload");
        Player alex = server.join("alex");
        // Joining discovers every registered recipe; the two key sets are compared as bare names.
        assertEquals(recipes().keySet(), alex.getDiscoveredRecipes().stream().map(k -> k.key()).collect(Collectors.toSet()));
        server.dispatchCommand(alex, "backpack");
        // needitem is off, so the stored contents open without an item in hand.
        assertEquals("CHEST x2", alex.getOpenInventory().getItem(0).toString());
    }

    @Test
    void sneakRightClickWithABackpackOpensIt() {
        Player alex = withBackpack("alex");
        // The same event is fired twice: without sneaking nothing opens, and with sneaking the
        // backpack opens.
        PlayerInteractEvent click = new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR);
        server.getPluginManager().callEvent(click);
        assertNull(alex.getOpenInventory());
        alex.setSneaking(true);
        server.getPluginManager().callEvent(click);
        assertEquals(27, alex.getOpenInventory().getSize());

        Player bea = server.join("bea");
        // Leather is not a backpack, so even a sneaking right-click opens nothing.
        bea.getInventory().setItemInOffHand(new ItemStack(Material.LEATHER, 1));
        bea.setSneaking(true);
        server.getPluginManager().callEvent(new PlayerInteractEvent(bea, Action.RIGHT_CLICK_AIR));
        assertNull(bea.getOpenInventory());
    }

    @Test
    void closingAndQuittingSaveTheBackpack() {
        Player alex = withBackpack("alex");
        String path = "backpacks." + alex.getUniqueId();
        server.dispatchCommand(alex, "backpack");
        alex.getOpenInventory().addItem(new ItemStack(Material.GOLD_INGOT, 5));
        // Closing fires InventoryCloseEvent, which leads the plug-in to save the contents as a
        // list under backpacks.<uuid>.
        alex.closeInventory();
        assertEquals("GOLD_INGOT x5", saved().getList(path).get(0).toString());

        server.dispatchCommand(alex, "backpack");
        // Reopening shows the saved gold in slot 0, so the chest fills slot 1.
        alex.getOpenInventory().addItem(new ItemStack(Material.CHEST, 1));
        // The player quits with the backpack still open, and quitting alone saves the chest.
        server.quit(alex);
        assertEquals("CHEST x1", saved().getList(path).get(1).toString());
    }

    @Test
    void restartBringsBackpacksBack() throws Exception {
        // A size of 6 gives 54 slots, so slot 53 exists for the leather.
        console("settingsbackpack config size 6");
        Player alex = withBackpack("alex");
        server.dispatchCommand(alex, "backpack");
        alex.getOpenInventory().addItem(new ItemStack(Material.GOLD_INGOT, 5), new ItemStack(Material.CHEST, 1));
        alex.getOpenInventory().setItem(53, new ItemStack(Material.LEATHER, 1));
        // Disabling logs the off line and saves the open backpack, as the restart then shows.
        server.shutdown();
        assertEquals("[Backpacks] Mod Off! Backpacks", last());
        String config = Files.readString(configFile().toPath());
        // The size on disk drops to 3 before the restart, yet slot 53 comes back, so the stored
        // contents are not cut to the new size.
        Files.writeString(configFile().toPath(), config.replace("backpack-size: 6", "backpack-size: 3"));
        start();
        // The new server has no players, so alex joins again and gets a new backpack.
        alex = withBackpack("alex");
        server.dispatchCommand(alex, "backpack");
        assertEquals("[GOLD_INGOT x5, CHEST x1]", Arrays.toString(Arrays.copyOf(alex.getOpenInventory().getContents(), 2)));
        assertEquals("LEATHER x1", alex.getOpenInventory().getItem(53).toString());
    }
}
