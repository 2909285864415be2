/*
 * Sends a player holding warpmaster.home the list of their homes built by HomesHelpers; arguments
 * are ignored and non-players get the no-player message.
 */
package top.jalrivex.warpmaster.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.HomesHelpers;
import top.jalrivex.warpmaster.utils.Utils;

public class HomesCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player player){
            if(!player.hasPermission("warpmaster.home")){
                player.sendMessage(Utils.parseMessage(ConfigsGetter.getNoPermission(), player, player.getLocation(), null, null));
                return true;
            }

            // Gets the list of homes
            player.sendMessage(Utils.parseMessage(HomesHelpers.getAllHomesMessage(player), player, player.getLocation(), null, null));
            return true;
        }else {
            if (commandSender != null) {
                commandSender.sendMessage(ConfigsGetter.getNoPlayer());
            }
            // False makes Bukkit add the usage text.
            return false;
        }
    }
}
