/*
 * Creates a named warp at the player's position for holders of warpmaster.warp.set: it requires a
 * name, refuses a name already in use, and otherwise saves the warp and confirms it.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.Utils;
import top.jalrivex.warpmaster.utils.WarpHelpers;

public class SetWarpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.warp.set")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }

            // Without a name there is nothing to store under, so the player is told one is
            // required.
            if (args.length == 0) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpNeedsName(), player, player.getLocation(), null, null));
                return true;
            }

            String warpName = args[0];
            // An existing warp is never overwritten here; to move it, the player must remove it
            // first with delwarp.
            if (WarpHelpers.warpExists(warpName)) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpAlreadyExists(), player, player.getLocation(), null, warpName));
                return true;
            }

            // Only args[0] becomes the name, for example "/setwarp shop north" creates "shop".
            WarpHelpers.setWarp(warpName, player.getLocation());
            player.sendMessage(Utils.parseMessage(ConfigsGetter.getWarpSet(), player, player.getLocation(), null, warpName));

            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit print the command's usage text as well.
            return false;
        }
    }
}
