// Stand-in for the Paper API (not served by any registry here): only what the plug-in calls.
package org.bukkit.command;

/** A command declared in plugin.yml; the server runs it through the executor the plug-in set. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
