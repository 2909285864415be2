package top.jalrivex.warpmaster.completers;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

import top.jalrivex.warpmaster.utils.WarpHelpers;

/**
 * Completes the first argument of /warp with the warps that start with what has been typed. Any
 * later argument gets nothing.
 */
public class WarpCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length != 1) {
            return List.of();
        }
        return WarpHelpers.getAllWarpNames().stream().filter(name -> name.startsWith(args[0])).toList();
    }
}
