// Stand-in for the Bukkit API of a Minecraft server: a player on the stand-in server.
package org.bukkit.entity;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;

import standin.StandInServer;

public class Player implements CommandSender {
    private final String name;
    private final StandInServer server;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;
    private boolean op;

    public Player(String name, Location location, StandInServer server) {
        this.name = name;
        this.location = location;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return location;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String node) {
        return server.permits(this, node);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    /**
     * Unlike Bukkit, where a teleport can be refused and return false, this stub always moves the
     * player, prints a line the tests compare against, and returns true.
     */
    public boolean teleport(Location location) {
        this.location = location;
        server.print(name + " teleported to " + number(location.getX()) + " " + number(location.getY()) + " "
                + number(location.getZ()) + " in " + location.getWorld().getName());
        return true;
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
