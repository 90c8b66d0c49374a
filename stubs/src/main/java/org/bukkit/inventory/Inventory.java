// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

/** A fixed number of slots, empty ones null; the title is what the server shows when it opens. */
public class Inventory {

    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        if (items.length > contents.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + contents.length + " or less");
        }
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Puts each item into the first empty slot; an item that finds none is left out. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }
}
