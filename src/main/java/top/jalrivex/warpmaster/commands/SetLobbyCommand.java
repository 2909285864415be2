/*
 * Moves the single lobby to where the player stands, for holders of warpmaster.lobby.set, first
 * reporting the previous lobby if one exists and then confirming the new one.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.LobbyHelpers;
import top.jalrivex.warpmaster.utils.Utils;

public class SetLobbyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.lobby.set")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }

            // Shown before overwriting, so the player can see the location they are replacing;
            // when there is none, this message is skipped.
            Location oldLobby = LobbyHelpers.getLobby();
            if(oldLobby != null) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getLobbyOld(), player, oldLobby, null, null));
            }

            // Saves the player's position at the moment the command runs; a second call simply
            // replaces it.
            LobbyHelpers.setLobby(player.getLocation());
            player.sendMessage(Utils.parseMessage(ConfigsGetter.getLobbySet(), player, player.getLocation(), null, null));

            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit print the usage text too.
            return false;
        }
    }
}
