// Stand-in for a Paper server (no Minecraft server is rebuilt here): it loads one plug-in the way
// Paper does and keeps the players, recipes and listeners that the plug-in uses.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.CraftingRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final Consumer<String> output;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<NamespacedKey, CraftingRecipe> recipes = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            printMessage(getName(), message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;

    /** A server working in the folder, whose plug-ins get plugins/<name>/; every line it prints goes to output. */
    public Server(File folder, Consumer<String> output) {
        this.folder = folder;
        this.output = output;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in jar (or classes folder) from its plugin.yml, then enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File file) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin.init(this, name, new File(folder, "plugins/" + name), commands.keySet());
        plugin.onEnable();
        return plugin;
    }

    public void shutdown() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void print(String line) {
        output.accept(line);
    }

    /** A message sent to a sender, shown without its colour codes. */
    public void printMessage(String sender, String message) {
        print("[" + sender + "] " + message.replaceAll("§.", ""));
    }

    /** Runs a command line, without its slash, through the executor that the plug-in set. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public boolean addRecipe(CraftingRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public Collection<CraftingRecipe> getRecipes() {
        return recipes.values();
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public Player join(String name) {
        Player player = players.computeIfAbsent(name, n -> new Player(this, n));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }
}
