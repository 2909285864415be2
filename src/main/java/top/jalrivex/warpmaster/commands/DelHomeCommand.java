/*
 * Deletes a player's home: with no argument it removes the default home and confirms with the
 * removed location, and with a name it asks HomesHelpers to remove that named home. Both the
 * warpmaster.home.named permission and the named-homes setting must pass before a named deletion
 * is attempted, and a sender that is not a player gets the no-player message.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.HomesHelpers;
import top.jalrivex.warpmaster.utils.Utils;

public class DelHomeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The pattern both tests and casts, so only in-game players reach the logic, while
        // consoles and command blocks take the else branch.
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.home")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            if (args.length == 0) {
                // Read before deleting so the confirmation can still be filled with the removed
                // home's coordinates.
                Location home = HomesHelpers.getHome(player);
                if(home != null) {
                    HomesHelpers.deleteHome(player);
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getHomeDeleted(), player, home, null, null));
                }else {
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getHomeNo(), player, player.getLocation(), null, null));
                }
            } else {
                if(player.hasPermission("warpmaster.home.named")) {
                    if (ConfigsGetter.isNamedHomesEnabled()) {
                        String homeName = args[0];
                        // Unlike the default branch, this one sends no message itself; only
                        // args[0] is read and further words are ignored.
                        HomesHelpers.deleteNamedHome(player, homeName);
                    } else {
                        player.sendMessage(Utils.parseMessage(ConfigsGetter.getNamedHomesNotEnabled(), player, player.getLocation(), null, null));
                    }
                }else{
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                }
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // Returning false also makes Bukkit show the command's usage text.
            return false;
        }
    }
}
