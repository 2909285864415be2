/*
 * Removes the single stored spawn for a player holding warpmaster.spawn.del, replying with the
 * removed coordinates or with the no-spawn message; other senders are turned away with the
 * no-player message.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.SpawnHelpers;
import top.jalrivex.warpmaster.utils.Utils;

public class DelSpawnCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.spawn.del")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            // Looked up before deleting, because after deleteSpawn the old coordinates would no
            // longer be available for the confirmation.
            Location spawn = SpawnHelpers.getSpawn();
            if (spawn != null) {
                SpawnHelpers.deleteSpawn();
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getSpawnDeleted(), player, spawn, null, null));
            } else {
                // No spawn is set, so the message is filled with the player's current location.
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getSpawnNo(), player, player.getLocation(), null, null));
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit also print the usage text.
            return false;
        }
    }
}
