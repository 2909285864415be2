// Stand-in for the Bukkit API of a Minecraft server: offers completions for the last argument typed.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
