// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.command;

/** What an executor is told it runs; the server finds commands by the names plugin.yml declares. */
public abstract class Command {
}
