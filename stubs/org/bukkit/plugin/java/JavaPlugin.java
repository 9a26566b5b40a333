// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, which the server creates and enables.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;

    public final void init(Server server) {
        this.server = server;
    }

    @Override
    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void onEnable() {
    }
}
