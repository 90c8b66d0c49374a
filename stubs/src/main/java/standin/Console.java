// Stand-in for a Paper server's console (no Minecraft server is rebuilt here): it loads the plug-in
// jar given as its argument and reads one action a line from standard input, as ../shared/JOBS.md says.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("Usage: java -jar paper-standin-1.0-server.jar <plug-in jar>");
            System.exit(2);
        }
        Server server = new Server(new File("."), System.out::println);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line.trim() + "': " + e);
            }
        }
        server.shutdown();
    }

    private static void run(Server server, String line) {
        String[] words = line.split(" +", 3);
        if (line.isEmpty()) return;
        // Only a line starting with / runs as a command here, while a Paper console runs every
        // line as one, with or without the slash.
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (words[0].equals("recipes")) {
            for (var recipe : server.getRecipes()) {
                ShapedRecipe shaped = (ShapedRecipe) recipe;
                System.out.println(recipe.getKey() + " shape=" + Arrays.toString(shaped.getShape())
                        + " ingredients=" + shaped.getChoiceMap() + " result=" + recipe.getResult());
            }
        } else if (words[0].equals("join") && words.length == 2) {
            server.join(words[1]);
        } else if (words.length < 2 || !words[0].matches("quit|op|give|offhand|sneak|rightclick|put|close|inv|as")) {
            System.out.println("Unknown line: " + line);
        } else if (server.getPlayerExact(words[1]) == null) {
            System.out.println(words[1] + " has not joined.");
        } else {
            Player player = server.getPlayerExact(words[1]);
            String rest = words.length > 2 ? words[2] : "";
            run(server, player, words[0], rest.split(" +"), rest);
        }
    }

    private static void run(Server server, Player player, String action, String[] args, String rest) {
        PlayerInventory inventory = player.getInventory();
        switch (action) {
            case "quit" -> server.quit(player);
            case "op" -> player.setOp(true);
            case "give" -> inventory.addItem(item(args));
            case "offhand" -> {
                int slot = Integer.parseInt(args[0]);
                ItemStack offHand = inventory.getItemInOffHand();
                inventory.setItemInOffHand(inventory.getItem(slot));
                inventory.setItem(slot, offHand.getType().isAir() ? null : offHand);
            }
            case "sneak" -> player.setSneaking(!player.isSneaking());
            case "rightclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            case "put" -> {
                if (player.getOpenInventory() == null) System.out.println(player.getName() + " has no open inventory.");
                else player.getOpenInventory().addItem(item(args));
            }
            case "close" -> player.closeInventory();
            case "inv" -> {
                print(player.getName() + " inventory", inventory);
                System.out.println(player.getName() + " off hand: " + inventory.getItemInOffHand());
                if (player.getOpenInventory() != null) {
                    print(player.getName() + " open " + player.getOpenInventory().getTitle(), player.getOpenInventory());
                }
                System.out.println(player.getName() + " recipes: " + player.getDiscoveredRecipes());
            }
            default -> server.dispatchCommand(player, rest.startsWith("/") ? rest.substring(1) : rest);
        }
    }

    private static ItemStack item(String[] args) {
        return new ItemStack(Material.valueOf(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
    }

    private static void print(String title, Inventory inventory) {
        System.out.println(title + " (" + inventory.getSize() + " slots):");
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) System.out.println("  " + slot + ": " + contents[slot]);
        }
    }
}
