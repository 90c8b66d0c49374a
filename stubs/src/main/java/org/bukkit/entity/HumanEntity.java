// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.entity;

/** What an inventory event names as its player; a Player is one. */
public interface HumanEntity {
}
