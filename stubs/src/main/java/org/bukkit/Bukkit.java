// Stand-in for the Bukkit API of a Minecraft server: the static entry point, backed by the stand-in server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {
    private static StandInServer server;

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    /** Null when no world of that name is loaded. */
    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
