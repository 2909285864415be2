/*
 * Saves a player's home: with no argument it reports any existing default home and then stores a
 * new one through HomesHelpers, and with a name it stores a named home once both the named-home
 * permission and the named-homes setting allow it. Non-players get the no-player message.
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

public class SetHomeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.home")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            if (args.length == 0) {
                // Send player old home location (if there is one) and set home
                Location home = HomesHelpers.getHome(player);
                if (home != null) {
                    player.sendMessage(Utils.parseMessage(ConfigsGetter.getHomeOld(), player, home, null, null));
                }
                // No confirmation is sent here; setHome receives only the player, so the position
                // it saves is taken from them.
                HomesHelpers.setHome(player);
            } else {
                // Permission is checked before the setting, so a player without
                // warpmaster.home.named is refused even when named homes are off.
                if (player.hasPermission("warpmaster.home.named")) {
                    if (ConfigsGetter.isNamedHomesEnabled()) {
                        String homeName = args[0];
                        // Only args[0] is used as the name, and this branch sends no message of
                        // its own.
                        HomesHelpers.setNamedHome(player, homeName);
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
            // False makes Bukkit also show the usage text.
            return false;
        }
    }
}
