/*
 * Teleports a player to the single lobby location after checking warpmaster.lobby.use and the
 * teleport cooldown, or tells them no lobby is set; arguments are ignored and non-players get the
 * no-player message.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.LobbyHelpers;
import top.jalrivex.warpmaster.utils.TeleportCooldownManager;
import top.jalrivex.warpmaster.utils.Utils;

public class LobbyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.hasPermission("warpmaster.lobby.use")) {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }
            // The cooldown is checked before the lobby is looked up; this method sends nothing
            // itself when it blocks.
            if (TeleportCooldownManager.isOnCooldown(player)) {
                return true;
            }

            Location lobby = LobbyHelpers.getLobby();
            if (lobby != null) {
                // The welcome message is parsed against the lobby location and handed to
                // teleportPlayer, which performs the move.
                Utils.teleportPlayer(player, lobby, Utils.parseMessage(ConfigsGetter.getLobbyWelcome(), player, lobby, null, null));
            } else {
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getLobbyNo(), player, player.getLocation(), null, null));
                return true;
            }
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit print the usage text after the no-player message.
            return false;
        }
    }
}
