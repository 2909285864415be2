// Stand-in for the Bukkit API of a Minecraft server: the base of a plug-in, set up by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();

    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
        LOADED.put(getClass(), this);
    }

    /** The loaded instance of the class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        JavaPlugin plugin = LOADED.get(type);
        if (plugin == null) {
            throw new IllegalStateException(type.getName() + " is not loaded");
        }
        return type.cast(plugin);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Null when plugin.yml does not declare the command. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
