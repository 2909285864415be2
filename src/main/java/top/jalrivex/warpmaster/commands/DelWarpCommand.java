/*
 * Removes a named warp for a player holding warpmaster.warp.del: a name is required, the warp is
 * looked up, and then it is either deleted with a confirmation or reported as not found.
 * Non-players get the no-player message.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.Utils;
import top.jalrivex.warpmaster.utils.WarpHelpers;

public class DelWarpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.warp.del")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }

            // Without a name nothing is looked up, and the player is told that one is required.
            if (args.length == 0) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpNeedsName(), player, player.getLocation(), null, null));
                return true;
            }

            String warpName = args[0];
            // A null result is treated as "no warp by that name"; a found location is kept so the
            // confirmation can show it after deletion.
            Location warp = WarpHelpers.getWarp(warpName);
            if (warp != null) {
                WarpHelpers.deleteWarp(warpName);
                // The warp name goes in the fifth parseMessage argument, the slot every warp
                // message here uses, while home messages pass their name in the fourth.
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpDeleted(), player, warp, null, warpName));
            } else {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpNotFound(), player, player.getLocation(), null, warpName));
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit print the usage text as well.
            return false;
        }
    }
}
