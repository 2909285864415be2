/*
 * Sets the single spawn to the player's current position for holders of warpmaster.spawn.set,
 * first showing the spawn being replaced if any, then confirming the new location.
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

public class SetSpawnCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.spawn.set")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }

            // A null result means no earlier spawn, so only the confirmation is sent.
            Location oldSpawn = SpawnHelpers.getSpawn();
            if(oldSpawn != null) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getSpawnOld(), player, oldSpawn, null, null));
            }

            // Overwrites any earlier spawn without asking, unlike setwarp, which refuses existing
            // names.
            SpawnHelpers.setSpawn(player.getLocation());
            player.sendMessage(Utils.parseMessage(ConfigsGetter.getSpawnSet(), player, player.getLocation(), null, null));

            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit add the usage text after the no-player message.
            return false;
        }
    }
}
