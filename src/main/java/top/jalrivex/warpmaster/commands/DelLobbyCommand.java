/*
 * Removes the single lobby location for a player holding warpmaster.lobby.del, confirming with the
 * removed coordinates or reporting that no lobby is set; non-players get the no-player message.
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

public class DelLobbyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.lobby.del")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            // Fetched first both to tell whether a lobby exists and so the deleted message can
            // still show where it was.
            Location lobby = LobbyHelpers.getLobby();
            if (lobby != null) {
                LobbyHelpers.deleteLobby();
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getLobbyDeleted(), player, lobby, null, null));
            } else {
                // With nothing to delete, the player's own location fills the message
                // placeholders.
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getLobbyNo(), player, player.getLocation(), null, null));
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit follow the no-player message with the usage text.
            return false;
        }
    }
}
