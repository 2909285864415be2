/*
 * Provides the plugin instance and logger that the helper classes share, fills message
 * placeholders, and teleports players on the main server thread. teleportPlayer queues
 * loadChunkIfNeeded's task first and its own teleport task second. After the teleport call
 * returns, it starts the player's cooldown.
 */
package top.jalrivex.warpmaster.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import top.jalrivex.warpmaster.WarpMaster;

public class Utils {
  /**
   * Looked up when Utils is first initialized, so the WarpMaster plugin must already be loaded;
   * the static keys and files of the other helpers are built from it.
   */
  public static final JavaPlugin PLUGIN = JavaPlugin.getPlugin(WarpMaster.class);
  public static final Logger LOGGER = PLUGIN.getLogger();

  /**
   * Always fills %player%. It fills %x%, %y% and %z% only when a location is given, %world% only
   * when that location also has a world, and %home% and %warp% only when their names are given.
   * Placeholders without a value stay in the text. Coordinates use #.#, so 12.34 becomes 12.3.
   */
  public static String parseMessage(
      String message, Player player, @Nullable Location location, @Nullable String homeName,
      @Nullable String warpName) {
    message = message.replaceAll("%player%", player.getName());
    if (location != null) {
      final DecimalFormat decimalFormat = new DecimalFormat("#.#");
      final String x = decimalFormat.format(location.getX());
      final String y = decimalFormat.format(location.getY());
      final String z = decimalFormat.format(location.getZ());
      message = message.replaceAll("%x%", x).replaceAll("%y%", y).replaceAll("%z%", z);
      final World theWorld = location.getWorld();
      if (theWorld != null) {
        message = message.replaceAll("%world%", theWorld.getName());
      }
    }
    if (homeName != null) {
      message = message.replace("%home%", homeName);
    }
    if (warpName != null) {
      message = message.replace("%warp%", warpName);
    }
    return message;
  }

  /**
   * Fills the shared placeholders first, then %seconds% using the default locale's number format,
   * so 1500 may appear as 1,500.
   */
  public static String parseCooldownMessage(String message, Player player, long seconds) {
    final NumberFormat numberFormat = NumberFormat.getInstance();
    return parseMessage(message, player, null, null, null).replaceAll("%seconds%", numberFormat.format(seconds));
  }

  /**
   * Returns at once; the load runs later on the main thread, and any exception there is logged
   * rather than thrown.
   */
  public static void loadChunkIfNeeded(Location location) {
    // Validate location first
    if (location == null || location.getWorld() == null) {
      return;
    }

    // Run on the main server thread
    Bukkit.getScheduler().runTask(Utils.PLUGIN, () -> {
      try {
        // Only load chunk if not already loaded
        if (!location.getChunk().isLoaded()) {
          // Passing true lets the chunk be generated if it does not exist yet.
          location.getChunk().load(true);
        }
      } catch (Exception e) {
        LOGGER.log(Level.WARNING,
            "Error loading chunk at {0}, {1}, {2} in world {3}: {4}",
            new Object[] {
                location.getBlockX(),
                location.getBlockY(),
                location.getBlockZ(),
                location.getWorld().getName(),
                e.getMessage()
            });
      }
    });
  }

  /**
   * The player and location are checked at call time, but the teleport, the message and the
   * cooldown all happen later in a scheduled task.
   */
  public static void teleportPlayer(Player player, Location location, String successMessage) {
    if (player == null || location == null || location.getWorld() == null) {
      LOGGER.warning("Invalid player or location for teleportation");
      return;
    }

    // Ensure chunk is loaded before teleportation: its task is queued ahead of the teleport's
    Utils.loadChunkIfNeeded(location);

    // Ensure teleportation happens on the main server thread
    Bukkit.getScheduler().runTask(Utils.PLUGIN, () -> {
      // The cooldown starts only if teleport returns without throwing. On an exception, the player
      // gets a fixed error text and the stack trace is logged at severe level.
      try {
        // Perform teleportation
        player.teleport(location);

        // Send success message if provided
        if (successMessage != null && !successMessage.isEmpty()) {
          player.sendMessage(successMessage);
        }

        // Set teleportation cooldown
        TeleportCooldownManager.setCooldown(player);
      } catch (Exception e) {
        // Fallback error handling
        String errorMsg = "An error occurred during teleportation";
        player.sendMessage(errorMsg);

        // Log the exception
        LOGGER.log(Level.SEVERE, "Error teleporting player " + player.getName() +
            " to " + locationToString(location), e);
      }
    });
  }

  // Utility method for logging
  private static String locationToString(Location loc) {
    // Formats with one decimal in the default locale; it is only called with locations already
    // checked to have a world.
    return String.format("World: %s, X: %.1f, Y: %.1f, Z: %.1f",
        loc.getWorld().getName(), loc.getX(), loc.getY(), loc.getZ());
  }
}
