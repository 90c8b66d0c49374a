// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file. Item stacks, in lists or arrays, are written as maps marked "==" with their type and
 * amount, and read back as item stacks.
 */
public class FileConfiguration extends ConfigurationSection {

    private static final String ITEM = "org.bukkit.inventory.ItemStack";

    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** Reads the file; one that does not exist gives an empty configuration. */
    @SuppressWarnings("unchecked")
    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new FileConfiguration();
        if (!file.exists()) return config;
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Object root = fromYaml(new Yaml().load(reader));
            if (root instanceof Map<?, ?> map) config.values.putAll((Map<String, Object>) map);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load " + file, e);
        }
        return config;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toYaml(values), writer);
        }
    }

    private static Object toYaml(Object value) {
        // Only the type and amount are written here, so a stored item's name, enchantments and
        // data tags are dropped, unlike Bukkit, whose item serialization also keeps the item meta.
        if (value instanceof ItemStack item) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", ITEM);
            map.put("type", item.getType().name());
            map.put("amount", item.getAmount());
            return map;
        }
        if (value instanceof Object[] array) value = Arrays.asList(array);
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(toYaml(element)));
            return out;
        }
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((key, element) -> out.put(key, toYaml(element)));
            return out;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map) {
            if (ITEM.equals(map.get("=="))) {
                // A map with no amount fails to unbox here, whereas Bukkit reads a missing amount
                // as one.
                return new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
            }
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((key, element) -> out.put(String.valueOf(key), fromYaml(element)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(fromYaml(element)));
            return out;
        }
        return value;
    }
}
