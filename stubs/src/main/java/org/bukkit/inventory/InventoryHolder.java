// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
