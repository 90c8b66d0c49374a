// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR;

    public boolean isRightClick() {
        return name().startsWith("RIGHT_CLICK");
    }
}
