/*
 * Runs the spawn command for players. It checks the use permission, then the shared teleport
 * cooldown, then looks up the stored spawn and teleports the player there with a welcome text
 * built by Utils.parseMessage. Each refusal returns true, so Bukkit shows no usage line. Only
 * non-player senders get false.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.SpawnHelpers;
import top.jalrivex.warpmaster.utils.TeleportCooldownManager;
import top.jalrivex.warpmaster.utils.Utils;

public class SpawnCommand implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
    if (commandSender instanceof Player player) {
      // Get permissions
      if (!player.hasPermission("warpmaster.spawn.use")) {
        player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
        return true;
      }
      
      // Cooldown system
      if(TeleportCooldownManager.isOnCooldown(player)) {
        // This branch sends nothing itself and just ends the command while the player is still on
        // cooldown.
        return true;
      }

      // Logic
      Location spawnLocation = SpawnHelpers.getSpawn();
      // A null from getSpawn is taken to mean no spawn is stored, so the spawn-no text is sent
      // instead of teleporting.
      if (spawnLocation == null) {
        player.sendMessage(Utils.parseMessage(ConfigsGetter.getSpawnNo(), player, player.getLocation(), null, null));
        return true;
      }
      Utils.teleportPlayer(player, spawnLocation, Utils.parseMessage(ConfigsGetter.getSpawnWelcome(), player, spawnLocation, null, null));
      return true;

      // Not a player return false
    } else {
      if (commandSender!=null) {
        commandSender.sendMessage(ConfigsGetter.getNoPlayer());
      }
      // Returning false here makes Bukkit follow the no-player text with the command's usage line.
      return false;
    }
  }
}
