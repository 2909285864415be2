/*
 * Teleports a player to the warp named in the first argument. The checks run in this order:
 * permission, then a name was given, then the cooldown, then lookup through WarpHelpers.getWarp.
 * Each failure replies with a config message and returns true. The warp name goes in as the last
 * parseMessage argument, so the not-found and welcome templates can show it. Non-player senders
 * get the no-player text and false.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.TeleportCooldownManager;
import top.jalrivex.warpmaster.utils.Utils;
import top.jalrivex.warpmaster.utils.WarpHelpers;

public class WarpCommand implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
    if (commandSender instanceof Player player) {
      // Get Permission
      if (!player.hasPermission("warpmaster.warp.use")) {
        player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
        return true;
      }
      
      // The name check comes before the cooldown check, so a call with no arguments returns
      // without ever reaching isOnCooldown.
      if (args.length == 0) {
        player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpNeedsName(), player, player.getLocation(), null, null));
        return true;
      }
      
      // Cooldown system
      if(TeleportCooldownManager.isOnCooldown(player)) {
        return true;
      }

      // Logic
      String name = args[0];
      // Only args[0] is read, and any extra arguments are ignored. A null result means no warp by
      // that name, and the name is echoed back in the not-found message.
      Location warpLocation = WarpHelpers.getWarp(name);
      if (warpLocation == null) {
        player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpNotFound(), player, player.getLocation(), null, name));
        return true;
      }
      Utils.teleportPlayer(player, warpLocation, Utils.parseMessage(ConfigsGetter.getWarpWelcome(), player, warpLocation, null, name));
      return true;

    } else {
      // Return false if the command is not executed by a player.
      if (commandSender!=null) {
        commandSender.sendMessage(ConfigsGetter.getNoPlayer());
      }
      return false;
    }
  }
}
