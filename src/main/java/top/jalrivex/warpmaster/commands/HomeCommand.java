/*
 * Teleports a player to their default home, or, with an argument, to one of their named homes,
 * after checking permission, teleport cooldown and, for named homes, a second permission and the
 * named-homes setting. Locations come from HomesHelpers, and the move is handed to
 * Utils.teleportPlayer together with an already parsed welcome message. Every player path returns
 * true; only non-player senders get false.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.HomesHelpers;
import top.jalrivex.warpmaster.utils.TeleportCooldownManager;
import top.jalrivex.warpmaster.utils.Utils;

public class HomeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.home")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            // Checked before the arguments, so a player on cooldown is stopped for both forms;
            // this method sends no message in that case.
            if (TeleportCooldownManager.isOnCooldown(player)) {
                return true;
            }
            if (args.length == 0) {
                Location home = HomesHelpers.getHome(player);
                if (home != null) {
                    // The welcome text is parsed now, against the destination, and passed along
                    // instead of being sent directly.
                    Utils.teleportPlayer(player, home, Utils.parseMessage(ConfigsGetter.getHomeWelcome(), player, home, null, null));
                } else {
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getHomeNo(), player, player.getLocation(), null, null));
                    return true;
                }
            } else {
                // The named-home permission is checked before the setting, so a player without it
                // gets the no-permission message even when named homes are switched off.
                if (!player.hasPermission("warpmaster.home.named")) {
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                    return true;
                }
                if (!ConfigsGetter.isNamedHomesEnabled()) {
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getNamedHomesNotEnabled(), player, player.getLocation(), null, null));
                    return true;
                }
                String homeName = args[0];
                // Only args[0] counts: for example "/home base extra" looks up "base".
                Location home = HomesHelpers.getNamedHome(player, homeName);
                if (home != null) {
                    Utils.teleportPlayer(player, home, Utils.parseMessage(ConfigsGetter.getNamedHomeWelcome(), player, home, homeName, null));
                } else {
                    // The home name is passed in the fourth parseMessage argument so the not-found
                    // message can name it.
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getNamedHomeNotFound(), player, player.getLocation(), homeName, null));
                    return true;
                }
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit print the command's usage text too.
            return false;
        }
    }
}
