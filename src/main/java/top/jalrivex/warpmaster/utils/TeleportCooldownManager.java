package top.jalrivex.warpmaster.utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Manages teleportation cooldowns for players.
 * Tracks when each player's cooldown expires and provides methods to check
 * and set cooldowns.
 * Players with the "warpmaster.cooldown.bypass" permission are exempt from
 * cooldowns.
 */
public class TeleportCooldownManager {

  // ConcurrentHashMap for thread safety
  private static final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

  // volatile for thread visibility
  private static volatile int cooldownSeconds = 30;

  /**
   * Zero disables cooldowns entirely, because every method below returns early when
   * cooldownSeconds <= 0.
   */
  public static void setCooldownSeconds(int seconds) {
    cooldownSeconds = Math.max(0, seconds); // Ensure non-negative
  }

  /**
   * Check if a player can teleport (not on cooldown)
   *
   * @param player The player to check
   * @return true if player is on cooldown and should not teleport
   */
  public static boolean isOnCooldown(Player player) {
    // Early return conditions
    if (player == null || player.hasPermission("warpmaster.cooldown.bypass")
        || cooldownSeconds <= 0) {
      return false;
    }

    final UUID playerId = player.getUniqueId();

    if (!cooldowns.containsKey(playerId)) {
      return false;
    }

    // Check if cooldown is still active
    final long cooldownEnd = cooldowns.get(playerId);
    final boolean isActive = System.currentTimeMillis() < cooldownEnd;

    // A true result also sends the cooldown message, once for each call.
    if (isActive) {
      // Format and send the cooldown message
      final int remaining = getRemainingCooldown(player);
      player.sendMessage(
          Utils.parseCooldownMessage(ConfigsGetter.getTeleportCooldownMessage(), player, remaining));
      return true;
    } else {
      // Auto-clear expired cooldown
      cooldowns.remove(playerId);
      return false;
    }
  }

  /**
   * Get the remaining cooldown time in seconds
   *
   * @param player The player to check
   * @return Remaining seconds or 0 if no cooldown
   */
  public static int getRemainingCooldown(Player player) {
    if (player == null || player.hasPermission("warpmaster.cooldown.bypass") || cooldownSeconds <= 0
        || !cooldowns.containsKey(player.getUniqueId())) {
      return 0;
    }

    // Rounds up to whole seconds. With 2900 ms left this gives 3, and with 500 ms left it gives 1,
    // so the message never says 0 while isOnCooldown still reports true.
    final long remaining = (cooldowns.get(player.getUniqueId()) - System.currentTimeMillis() + 999) / 1000;
    return (int) Math.max(0, remaining);
  }

  /**
   * Set a cooldown for a player after teleportation
   *
   * @param player The player to set the cooldown for
   */
  public static void setCooldown(Player player) {
    if (player == null || player.hasPermission("warpmaster.cooldown.bypass") || cooldownSeconds <= 0) {
      return;
    }

    // For 30 seconds the end is now + 30000 ms. The 1000L keeps the multiplication in long
    // arithmetic. Bypass players never get an entry.
    final long cooldownEnd = System.currentTimeMillis() + (cooldownSeconds * 1000L);
    cooldowns.put(player.getUniqueId(), cooldownEnd);
  }

}
