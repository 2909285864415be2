/*
 * Bootstraps the plugin: on enable it logs a text banner, brings the configuration up to date
 * through ConfigsGetter, then binds each of the thirteen commands to a new executor, four of them
 * also to a tab completer. The commands form four groups (homes, lobby, spawn and warps), and
 * every executor reads its messages and settings from ConfigsGetter each time it runs. A command
 * that cannot be looked up is skipped with a warning instead of aborting startup, so the remaining
 * commands are still registered.
 */
package top.jalrivex.warpmaster;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

import top.jalrivex.warpmaster.commands.DelHomeCommand;
import top.jalrivex.warpmaster.commands.DelLobbyCommand;
import top.jalrivex.warpmaster.commands.DelSpawnCommand;
import top.jalrivex.warpmaster.commands.DelWarpCommand;
import top.jalrivex.warpmaster.commands.HomeCommand;
import top.jalrivex.warpmaster.commands.HomesCommand;
import top.jalrivex.warpmaster.commands.LobbyCommand;
import top.jalrivex.warpmaster.commands.SetHomeCommand;
import top.jalrivex.warpmaster.commands.SetLobbyCommand;
import top.jalrivex.warpmaster.commands.SetSpawnCommand;
import top.jalrivex.warpmaster.commands.SetWarpCommand;
import top.jalrivex.warpmaster.commands.SpawnCommand;
import top.jalrivex.warpmaster.commands.WarpCommand;
import top.jalrivex.warpmaster.completers.DelHomeCompleter;
import top.jalrivex.warpmaster.completers.DelWarpCompleter;
import top.jalrivex.warpmaster.completers.HomeCompleter;
import top.jalrivex.warpmaster.completers.WarpCompleter;
import top.jalrivex.warpmaster.utils.ConfigsGetter;
import top.jalrivex.warpmaster.utils.Utils;

/**
 * Bukkit creates this class as the plugin's main class and calls onEnable once the plugin loads;
 * all setup happens there.
 */
public final class WarpMaster extends JavaPlugin {
    @Override
    public void onEnable() {
        // Logo!
        Utils.LOGGER.info("  \\  /\\  /  |\\  /|   WARPMASTER");
        Utils.LOGGER.info("   \\/  \\/   | \\/ |   by ExampleDev");

        // Updating Configs
        ConfigsGetter.updateConfigs();

        // Home Commands Control
        PluginCommand HOME = this.getCommand("home");
        // getCommand returns null when the name is not declared in plugin.yml; testing it here
        // avoids a NullPointerException that would stop every registration after this one.
        if (HOME != null) {
            HOME.setExecutor(new HomeCommand());
            // Only home, delhome, warp and delwarp get completers; the other commands fall back to
            // Bukkit's default completion, which suggests online player names.
            HOME.setTabCompleter(new HomeCompleter());
        } else {
            this.getLogger().warning("Command 'home' is not defined in plugin.yml");
        }

        // Registering grants no access by itself, because each executor checks its own permission
        // node when it runs.
        PluginCommand SETHOME = this.getCommand("sethome");
        if (SETHOME != null) {
            SETHOME.setExecutor(new SetHomeCommand());
        } else {
            this.getLogger().warning("Command 'sethome' is not defined in plugin.yml");
        }

        PluginCommand DELHOME = this.getCommand("delhome");
        if (DELHOME != null) {
            DELHOME.setExecutor(new DelHomeCommand());
            DELHOME.setTabCompleter(new DelHomeCompleter());
        } else {
            this.getLogger().warning("Command 'delhome' is not defined in plugin.yml");
        }

        PluginCommand HOMES = this.getCommand("homes");
        if (HOMES != null) {
            HOMES.setExecutor(new HomesCommand());
        } else {
            this.getLogger().warning("Command 'homes' is not defined in plugin.yml");
        }

        // Lobby Commands Control
        PluginCommand LOBBY = this.getCommand("lobby");
        if (LOBBY != null) {
            LOBBY.setExecutor(new LobbyCommand());
        } else {
            this.getLogger().warning("Command 'lobby' is not defined in plugin.yml");
        }

        PluginCommand SETLOBBY = this.getCommand("setlobby");
        if (SETLOBBY != null) {
            SETLOBBY.setExecutor(new SetLobbyCommand());
        } else {
            this.getLogger().warning("Command 'setlobby' is not defined in plugin.yml");
        }

        PluginCommand DELLOBBY = this.getCommand("dellobby");
        if (DELLOBBY != null) {
            DELLOBBY.setExecutor(new DelLobbyCommand());
        } else {
            this.getLogger().warning("Command 'dellobby' is not defined in plugin.yml");
        }

        // Spawn Commands Control
        PluginCommand SPAWN = this.getCommand("spawn");
        if (SPAWN != null) {
            SPAWN.setExecutor(new SpawnCommand());
        } else {
            this.getLogger().warning("Command 'spawn' is not defined in plugin.yml");
        }

        PluginCommand SETSPAWN = this.getCommand("setspawn");
        if (SETSPAWN != null) {
            SETSPAWN.setExecutor(new SetSpawnCommand());
        } else {
            this.getLogger().warning("Command 'setspawn' is not defined in plugin.yml");
        }

        PluginCommand DELSPAWN = this.getCommand("delspawn");
        if (DELSPAWN != null) {
            DELSPAWN.setExecutor(new DelSpawnCommand());
        } else {
            this.getLogger().warning("Command 'delspawn' is not defined in plugin.yml");
        }

        // Warps Commands Control
        PluginCommand WARP = this.getCommand("warp");
        if (WARP != null) {
            WARP.setExecutor(new WarpCommand());
            WARP.setTabCompleter(new WarpCompleter());
        } else {
            this.getLogger().warning("Command 'warp' is not defined in plugin.yml");
        }

        PluginCommand SETWARP = this.getCommand("setwarp");
        if (SETWARP != null) {
            SETWARP.setExecutor(new SetWarpCommand());
        } else {
            this.getLogger().warning("Command 'setwarp' is not defined in plugin.yml");
        }

        PluginCommand DELWARP = this.getCommand("delwarp");
        if (DELWARP != null) {
            DELWARP.setExecutor(new DelWarpCommand());
            DELWARP.setTabCompleter(new DelWarpCompleter());
        } else {
            this.getLogger().warning("Command 'delwarp' is not defined in plugin.yml");
        }
    }

    /**
     * Nothing is released on disable; the command classes shown keep no fields of their own.
     */
    @Override
    public void onDisable() {

    }
}
