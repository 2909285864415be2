package top.jalrivex.warpmaster.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A single spawn location kept in spawn.yml under the "spawn" section. The file is loaded once and
 * kept in memory, and every change rewrites the whole file.
 */
public class SpawnHelpers {
    private static final File SPAWN_FILE = new File(Utils.PLUGIN.getDataFolder(), "spawn.yml");
    private static final FileConfiguration spawnConfig;

    static {
        // A failed create is only logged. The configuration then loads empty, and getSpawn returns
        // null until a spawn is set.
        if (!SPAWN_FILE.exists()) {
            try {
                boolean created = SPAWN_FILE.createNewFile();
                if (created) {
                    Utils.LOGGER.info("Created spawn.yml file");
                } else {
                    Utils.LOGGER.warning("Could not create spawn.yml file");
                }
            } catch (IOException e) {
                Utils.LOGGER.log(Level.WARNING, "Could not create spawn.yml file: {0}", e.getMessage());
            }
        }
        spawnConfig = YamlConfiguration.loadConfiguration(SPAWN_FILE);
    }

    /**
     * Null when no spawn is stored or its world is not loaded. Missing coordinates read as 0.
     */
    public static Location getSpawn() {
        String worldName = spawnConfig.getString("spawn.world");
        if (worldName == null) {
            return null;
        }
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            return null;
        }
        double x = spawnConfig.getDouble("spawn.x");
        double y = spawnConfig.getDouble("spawn.y");
        double z = spawnConfig.getDouble("spawn.z");
        float yaw = (float) spawnConfig.getDouble("spawn.yaw");
        float pitch = (float) spawnConfig.getDouble("spawn.pitch");
        return new Location(world, x, y, z, yaw, pitch);
    }

    /**
     * A failed save is only logged. The in-memory config still holds the new spawn, so it works
     * until restart but is not persisted.
     */
    public static void setSpawn(Location location) {
        if (location.getWorld() == null) {
            Utils.LOGGER.warning("World is null");
            return;
        }
        spawnConfig.set("spawn.world", location.getWorld().getName());
        spawnConfig.set("spawn.x", location.getX());
        spawnConfig.set("spawn.y", location.getY());
        spawnConfig.set("spawn.z", location.getZ());
        spawnConfig.set("spawn.yaw", location.getYaw());
        spawnConfig.set("spawn.pitch", location.getPitch());
        try {
            spawnConfig.save(SPAWN_FILE);
        } catch (IOException e) {
            Utils.LOGGER.log(Level.WARNING, "Could not save spawn.yml file: {0}", e.getMessage());
        }
    }

    public static void deleteSpawn() {
        // Setting the section to null removes all of its keys at once.
        spawnConfig.set("spawn", null);
        try {
            spawnConfig.save(SPAWN_FILE);
        } catch (IOException e) {
            Utils.LOGGER.log(Level.WARNING, "Could not save spawn.yml file: {0}", e.getMessage());
        }
    }

}
