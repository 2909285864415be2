package top.jalrivex.warpmaster.completers;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import top.jalrivex.warpmaster.utils.HomesHelpers;

/**
 * Completes the first argument of /home with the sender's named homes that start with what has been
 * typed. A sender that is not a player, and any later argument, gets nothing.
 */
public class HomeCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length != 1 || !(commandSender instanceof Player player)) {
            return List.of();
        }
        return HomesHelpers.getAllHomesNames(player).stream().filter(name -> name.startsWith(args[0])).toList();
    }
}
