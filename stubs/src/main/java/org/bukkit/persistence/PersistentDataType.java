// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.persistence;

public interface PersistentDataType<C> {

    PersistentDataType<Boolean> BOOLEAN = () -> Boolean.class;

    Class<C> getComplexType();
}
