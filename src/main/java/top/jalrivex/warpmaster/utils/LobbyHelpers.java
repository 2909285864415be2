/*
 * Keeps a single lobby location in lobby.yml in the plugin's data folder, under the keys
 * lobby.world, lobby.x, lobby.y, lobby.z, lobby.yaw and lobby.pitch. The file is created if absent
 * and loaded once when the class is first used. Later reads come from that in-memory copy, and
 * each change is saved straight back to disk.
 */
package top.jalrivex.warpmaster.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LobbyHelpers {
    private static final File LOBBY_FILE = new File(Utils.PLUGIN.getDataFolder(), "lobby.yml");
    private static final FileConfiguration lobbyConfig;

    static {
        // A creation failure is only logged; the configuration then loads empty, so getLobby
        // returns null.
        if (!LOBBY_FILE.exists()) {
            try {
                boolean created = LOBBY_FILE.createNewFile();
                if (created) {
                    Utils.LOGGER.info("Created lobby.yml file");
                } else {
                    Utils.LOGGER.warning("Could not create lobby.yml file");
                }
            } catch (IOException e) {
                Utils.LOGGER.log(Level.WARNING, "Could not create lobby.yml file: {0}", e.getMessage());
            }
        }
        lobbyConfig = YamlConfiguration.loadConfiguration(LOBBY_FILE);
    }

    /**
     * Returns null when no lobby is stored or its world is not loaded. Coordinates missing from
     * the file read as 0 through getDouble, and yaw and pitch are read as doubles and cast back to
     * float.
     */
    public static Location getLobby() {
        String worldName = lobbyConfig.getString("lobby.world");
        if (worldName == null) {
            return null;
        }
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            return null;
        }
        double x = lobbyConfig.getDouble("lobby.x");
        double y = lobbyConfig.getDouble("lobby.y");
        double z = lobbyConfig.getDouble("lobby.z");
        float yaw = (float) lobbyConfig.getDouble("lobby.yaw");
        float pitch = (float) lobbyConfig.getDouble("lobby.pitch");
        return new Location(world, x, y, z, yaw, pitch);
    }

    /**
     * Nothing changes when the location has no world. If the save fails, the new values stay in
     * memory only, and getLobby still returns them.
     */
    public static void setLobby(Location location) {
        if (location.getWorld() == null) {
            Utils.LOGGER.warning("World is null");
            return;
        }
        lobbyConfig.set("lobby.world", location.getWorld().getName());
        lobbyConfig.set("lobby.x", location.getX());
        lobbyConfig.set("lobby.y", location.getY());
        lobbyConfig.set("lobby.z", location.getZ());
        lobbyConfig.set("lobby.yaw", location.getYaw());
        lobbyConfig.set("lobby.pitch", location.getPitch());
        try {
            lobbyConfig.save(LOBBY_FILE);
        } catch (IOException e) {
            Utils.LOGGER.log(Level.WARNING, "Could not save lobby.yml file: {0}", e.getMessage());
        }
    }

    public static void deleteLobby() {
        // Clearing the whole lobby section removes all six keys at once, after which getLobby
        // returns null.
        lobbyConfig.set("lobby", null);
        try {
            lobbyConfig.save(LOBBY_FILE);
        } catch (IOException e) {
            Utils.LOGGER.log(Level.WARNING, "Could not save lobby.yml file: {0}", e.getMessage());
        }
    }

}
