/*
 * Keeps named warps in warps.yml in the plugin's data folder, each as a section named after the
 * warp holding world, x, y, z, yaw and pitch values. The file is created if absent and loaded once
 * when the class is first used. Lookups read the in-memory copy, and every change is saved to disk
 * at once.
 */
package top.jalrivex.warpmaster.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WarpHelpers {
  private static final File WARP_FILE = new File(Utils.PLUGIN.getDataFolder(), "warps.yml");
  private static final FileConfiguration warpConfig;

  static {
    // A creation failure is only logged; the configuration then loads empty.
    if (!WARP_FILE.exists()) {
      try {
        boolean created = WARP_FILE.createNewFile();
        if (created) {
          Utils.LOGGER.info("Created warps.yml file");
        } else {
          Utils.LOGGER.warning("Could not create warps.yml file");
        }
      } catch (IOException e) {
        Utils.LOGGER.log(Level.WARNING, "Could not create warps.yml file: {0}", e.getMessage());
      }
    }
    warpConfig = YamlConfiguration.loadConfiguration(WARP_FILE);
  }

  /**
   * Returns null when the warp has no world entry or its world is not loaded, so warpExists can be
   * true while this returns null. Missing coordinates read as 0.
   */
  public static Location getWarp(String warpName) {
    String worldName = warpConfig.getString(warpName + ".world");
    if (worldName == null) {
      return null;
    }
    World world = Bukkit.getWorld(worldName);
    if (world == null) {
      return null;
    }
    final double x = warpConfig.getDouble(warpName + ".x");
    final double y = warpConfig.getDouble(warpName + ".y");
    final double z = warpConfig.getDouble(warpName + ".z");
    final float yaw = (float) warpConfig.getDouble(warpName + ".yaw");
    final float pitch = (float) warpConfig.getDouble(warpName + ".pitch");
    return new Location(world, x, y, z, yaw, pitch);
  }

  /**
   * Overwrites an existing warp of the same name, and a location without a world changes nothing.
   * If the save fails, the new values are kept in memory only.
   */
  public static void setWarp(String warpName, Location location) {
    if (location.getWorld() == null) {
      Utils.LOGGER.warning("World is null");
      return;
    }
    warpConfig.set(warpName + ".world", location.getWorld().getName());
    warpConfig.set(warpName + ".x", location.getX());
    warpConfig.set(warpName + ".y", location.getY());
    warpConfig.set(warpName + ".z", location.getZ());
    warpConfig.set(warpName + ".yaw", location.getYaw());
    warpConfig.set(warpName + ".pitch", location.getPitch());
    try {
      warpConfig.save(WARP_FILE);
    } catch (IOException e) {
      Utils.LOGGER.log(Level.WARNING, "Could not save warps.yml file: {0}", e.getMessage());
    }
  }

  public static void deleteWarp(String warpName) {
    // Setting the section to null removes all six values at once; the file is saved even when no
    // such warp existed.
    warpConfig.set(warpName, null);
    try {
      warpConfig.save(WARP_FILE);
    } catch (IOException e) {
      Utils.LOGGER.log(Level.WARNING, "Could not save warps.yml file: {0}", e.getMessage());
    }
  }

  /**
   * True for any stored path of that name, whether or not its world is loaded.
   */
  public static boolean warpExists(String warpName) {
    return warpConfig.contains(warpName);
  }

  /**
   * Lists top-level keys only, which are the warp names, copied into a new list that the caller
   * may change.
   */
  public static List<String> getAllWarpNames() {
    return new ArrayList<>(warpConfig.getKeys(false));
  }

}
