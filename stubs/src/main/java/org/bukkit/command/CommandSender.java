// Stand-in for the Bukkit API of a Minecraft server: whoever types a command, the console or a player.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
