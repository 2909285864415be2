/*
 * Supplies the plugin's settings and message templates from config.yml, with built-in defaults as
 * fallbacks. updateConfigs reloads the file, adds any default key the file lacks, rewrites the
 * whole file through SnakeYAML, and then passes the cooldown to TeleportCooldownManager. The
 * getters read the live Bukkit config on every call and fall back to DEFAULT_CONFIGS, so they work
 * even before updateConfigs has run. The cooldown held by TeleportCooldownManager changes only
 * when updateConfigs runs, though.
 */
package top.jalrivex.warpmaster.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ConfigsGetter {
  /**
   * Defaults keyed by the ConfigKeys strings. The LinkedHashMap keeps the static block's order,
   * and missing keys are added to the config in that order. Values are String, Integer, Boolean or
   * List<String>, and the typed getters cast them to match.
   */
  private static final Map<String, Object> DEFAULT_CONFIGS = new LinkedHashMap<>();

  static {
    DEFAULT_CONFIGS.put(ConfigKeys.NO_PLAYER.getKey(), "You must be a player to use this command!");
    DEFAULT_CONFIGS.put(ConfigKeys.NO_PERMISSION.getKey(), "You do not have permission to use this command");
    DEFAULT_CONFIGS.put(ConfigKeys.NO_HOME_IN_THIS_WORLD.getKey(), "You can not have a home set in this world!");
    DEFAULT_CONFIGS.put(ConfigKeys.HOMES_WHITELIST_WORLDS.getKey(), List.of("world", "world_nether", "world_the_end"));
    DEFAULT_CONFIGS.put(ConfigKeys.HOMES_BLACKLIST_WORLDS.getKey(), List.of("fake_world"));
    // This counts seconds, matching the %seconds% placeholder in the cooldown message.
    // getTeleportCooldown repeats 30 as its own fallback.
    DEFAULT_CONFIGS.put(ConfigKeys.TELEPORT_COOLDOWN.getKey(), 30);
    DEFAULT_CONFIGS.put(ConfigKeys.TELEPORT_COOLDOWN_MESSAGE.getKey(), "You must wait %seconds% seconds before teleporting again!");
    // Text between percent signs, such as %player% or %x%, is stored verbatim. The commands pass
    // each template to Utils.parseMessage together with a player, a location and a name.
    DEFAULT_CONFIGS.put(ConfigKeys.HOME_WELCOME.getKey(), "Welcome to your home %player%!");
    DEFAULT_CONFIGS.put(ConfigKeys.HOME_SET.getKey(), "Home set to your current location!");
    DEFAULT_CONFIGS.put(ConfigKeys.HOME_DELETED.getKey(), "Deleted home (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.HOME_NO.getKey(), "You do not have a home set!");
    DEFAULT_CONFIGS.put(ConfigKeys.HOME_OLD.getKey(), "Old home (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOMES_ENABLED.getKey(), true);
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOMES_NOT_ENABLED.getKey(), "Named homes are not enabled.");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOMES_MAX.getKey(), 3);
    // The 3 in this sentence is literal and does not follow the named-homes-max value.
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOMES_MAX_REACHED.getKey(), "You can only set up to 3 homes. Delete an existing home to set a new one.");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOME_WELCOME.getKey(), "Welcome to your home %home% %player%!");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOME_SET.getKey(), "Home %home% set to your current location!");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOME_DELETED.getKey(), "Deleted home %home%");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOME_NOT_FOUND.getKey(), "Home %home% does not exist.");
    DEFAULT_CONFIGS.put(ConfigKeys.NAMED_HOME_ALREADY_EXISTS.getKey(), "Named home %home% already exists.");
    DEFAULT_CONFIGS.put(ConfigKeys.LOBBY_WELCOME.getKey(), "Welcome to the lobby!");
    DEFAULT_CONFIGS.put(ConfigKeys.LOBBY_SET.getKey(), "Lobby set to your current location!");
    DEFAULT_CONFIGS.put(ConfigKeys.LOBBY_DELETED.getKey(), "Deleted lobby! (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.LOBBY_NO.getKey(), "No lobby has been set!");
    DEFAULT_CONFIGS.put(ConfigKeys.LOBBY_OLD.getKey(), "Old lobby (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.SPAWN_WELCOME.getKey(), "Welcome to spawn!");
    DEFAULT_CONFIGS.put(ConfigKeys.SPAWN_SET.getKey(), "Spawn set to your current location!");
    DEFAULT_CONFIGS.put(ConfigKeys.SPAWN_DELETED.getKey(), "Deleted spawn! (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.SPAWN_NO.getKey(), "No spawn has been set!");
    DEFAULT_CONFIGS.put(ConfigKeys.SPAWN_OLD.getKey(), "Old spawn (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_WELCOME.getKey(), "Welcome to %warp%!");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_SET.getKey(), "Warp %warp% set to your current location!");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_DELETED.getKey(), "Deleted warp %warp% (x, y, z): %x%, %y%, %z% · %world%");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_NOT_FOUND.getKey(), "Warp %warp% does not exist.");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_ALREADY_EXISTS.getKey(), "Warp %warp% already exists.");
    DEFAULT_CONFIGS.put(ConfigKeys.WARP_NEEDS_NAME.getKey(), "Warp needs a name");
    }

  public static void updateConfigs() {
    // Load existing config or start fresh
    Utils.PLUGIN.reloadConfig();
    FileConfiguration config = Utils.PLUGIN.getConfig();
    
    
    Utils.LOGGER.info("WarpMaster Configs Updater");
    // Add missing keys
    for (Map.Entry<String, Object> entry : DEFAULT_CONFIGS.entrySet()) {
      // Only absent keys are set, and an existing key keeps its value even when its type differs.
      // For example, teleport-cooldown: abc stays in the file, and getTeleportCooldown then
      // returns its fallback of 30.
      if (!config.contains(entry.getKey())) {
        Utils.LOGGER.info(String.format("%s > Adding new config > Value: %s", entry.getKey(), entry.getValue()));
        config.set(entry.getKey(), entry.getValue());
      } else {
        Utils.LOGGER.info(String.format("%s > Existing value: %s", entry.getKey(), config.get(entry.getKey())));
      }
    }

    // Save the config to the file
    try {
      // Writing with a FileWriter instead of the plugin's saveConfig lets the Yaml options from
      // createCustomYaml decide the output format.
      File configFile = new File(Utils.PLUGIN.getDataFolder(), "config.yml");
      // Ensure plugin data folder exists
      if (!configFile.getParentFile().exists()) {
        boolean directoryCreated = configFile.getParentFile().mkdirs();
        if (!directoryCreated) {
          Utils.LOGGER.severe("Failed to create plugin data directory: " + configFile.getParentFile().getAbsolutePath());
          // Returning here also skips the cooldown update at the end, so TeleportCooldownManager
          // keeps its previous value.
          return;
        }
      }

      // Custom YAML dumper options
      Yaml yaml = createCustomYaml();

      // Dump config to file
      Map<String, Object> configValues = new LinkedHashMap<>();
      // getKeys(true) returns every path, sections included, for example a and a.b. Only leaf
      // paths like a.b are kept, and each is written as one flat top-level key.
      for (String key : config.getKeys(true)) {
        if (!config.isConfigurationSection(key)) { // Skip sections to avoid nesting
          configValues.put(key, config.get(key));
        }
      }
      // The FileWriter truncates the file, so the dump replaces the whole previous contents with
      // just the collected values.
      try (FileWriter writer = new FileWriter(configFile)) {
        yaml.dump(configValues, writer);
      }
      Utils.LOGGER.info("Config saved successfully with single quotes.");
    } catch (IOException e) {
      Utils.LOGGER.severe("Could not save config to " + Utils.PLUGIN.getDataFolder() + "/config.yml");
      e.printStackTrace();
    }
    
    // This still runs after an IOException, because the in-memory config already holds the merged
    // values. Only the failure to create the directory skips it.
    TeleportCooldownManager.setCooldownSeconds(getTeleportCooldown());
  }

  public static String getNoPlayer() {
    return getStringConfig(ConfigKeys.NO_PLAYER);
  }

  public static String getNoPermission() {
    return getStringConfig(ConfigKeys.NO_PERMISSION);
  }

  public static String getNoHomeInThisWorld() {
    return getStringConfig(ConfigKeys.NO_HOME_IN_THIS_WORLD);
  }

  public static List<String> getHomesWhitelistWorlds() {
    // DEFAULT_CONFIGS is not consulted here, unlike the string getters. Whatever Bukkit returns
    // for a missing or non-list value is passed straight through.
    return Utils.PLUGIN.getConfig().getStringList(ConfigKeys.HOMES_WHITELIST_WORLDS.getKey());
  }

  public static List<String> getHomesBlacklistWorlds() {
    return Utils.PLUGIN.getConfig().getStringList(ConfigKeys.HOMES_BLACKLIST_WORLDS.getKey());
  }

  public static int getTeleportCooldown() {
    // The fallback is a literal 30, not the DEFAULT_CONFIGS entry. Bukkit's getInt also returns it
    // when the stored value is not a number.
    return Utils.PLUGIN.getConfig().getInt(ConfigKeys.TELEPORT_COOLDOWN.getKey(), 30);
  }

  public static String getTeleportCooldownMessage() {
    return getStringConfig(ConfigKeys.TELEPORT_COOLDOWN_MESSAGE);
  }

  public static String getHomeWelcome() {
    return getStringConfig(ConfigKeys.HOME_WELCOME);
  }

  public static String getHomeSet() {
    return getStringConfig(ConfigKeys.HOME_SET);
  }

  public static String getHomeDeleted() {
    return getStringConfig(ConfigKeys.HOME_DELETED);
  }

  public static String getHomeNo() {
    return getStringConfig(ConfigKeys.HOME_NO);
  }

  public static String getHomeOld() {
    return getStringConfig(ConfigKeys.HOME_OLD);
  }

  public static boolean isNamedHomesEnabled() {
    return getBooleanConfig(ConfigKeys.NAMED_HOMES_ENABLED);
  }

  public static String getNamedHomesNotEnabled() {
    return getStringConfig(ConfigKeys.NAMED_HOMES_NOT_ENABLED);
  }

  public static int getNamedHomesMax() {
    return getIntConfig(ConfigKeys.NAMED_HOMES_MAX);
  }

  public static String getNamedHomesMaxReached() {
    return getStringConfig(ConfigKeys.NAMED_HOMES_MAX_REACHED);
  }

  public static String getNamedHomeWelcome() {
    return getStringConfig(ConfigKeys.NAMED_HOME_WELCOME);
  }

  public static String getNamedHomeSet() {
    return getStringConfig(ConfigKeys.NAMED_HOME_SET);
  }

  public static String getNamedHomeDeleted() {
    return getStringConfig(ConfigKeys.NAMED_HOME_DELETED);
  }

  public static String getNamedHomeNotFound() {
    return getStringConfig(ConfigKeys.NAMED_HOME_NOT_FOUND);
  }

  public static String getNamedHomeAlreadyExists() {
    return getStringConfig(ConfigKeys.NAMED_HOME_ALREADY_EXISTS);
  }

  public static String getLobbyWelcome() {
    return getStringConfig(ConfigKeys.LOBBY_WELCOME);
  }

  public static String getLobbySet() {
    return getStringConfig(ConfigKeys.LOBBY_SET);
  }

  public static String getLobbyDeleted() {
    return getStringConfig(ConfigKeys.LOBBY_DELETED);
  }

  public static String getLobbyNo() {
    return getStringConfig(ConfigKeys.LOBBY_NO);
  }

  public static String getLobbyOld() {
    return getStringConfig(ConfigKeys.LOBBY_OLD);
  }
  
  public static String getSpawnWelcome() {
    return getStringConfig(ConfigKeys.SPAWN_WELCOME);
  }

  public static String getSpawnSet() {
    return getStringConfig(ConfigKeys.SPAWN_SET);
  }

  public static String getSpawnDeleted() {
    return getStringConfig(ConfigKeys.SPAWN_DELETED);
  }

  public static String getSpawnNo() {
    return getStringConfig(ConfigKeys.SPAWN_NO);
  }

  public static String getSpawnOld() {
    return getStringConfig(ConfigKeys.SPAWN_OLD);
  }
  
  public static String getWarpWelcome() {
    return getStringConfig(ConfigKeys.WARP_WELCOME);
  }

  public static String getWarpSet() {
    return getStringConfig(ConfigKeys.WARP_SET);
  }

  public static String getWarpDeleted() {
    return getStringConfig(ConfigKeys.WARP_DELETED);
  }

  public static String getWarpNotFound() {
    return getStringConfig(ConfigKeys.WARP_NOT_FOUND);
  }

  public static String getWarpAlreadyExists() {
    return getStringConfig(ConfigKeys.WARP_ALREADY_EXISTS);
  }

  public static String getWarpNeedsName() {
    return getStringConfig(ConfigKeys.WARP_NEEDS_NAME);
  }

  private static String getStringConfig(ConfigKeys key) {
    // The fallback argument is built before the lookup, so the key must have a DEFAULT_CONFIGS
    // entry even when config.yml holds a value. Non-string defaults are turned into text by
    // toString().
    return Utils.PLUGIN.getConfig().getString(key.getKey(), DEFAULT_CONFIGS.get(key.getKey()).toString());
  }

  private static int getIntConfig(ConfigKeys key) {
    // The cast assumes the default is an Integer. For named-homes-max that default is 3, so a
    // missing or non-numeric value yields 3.
    return Utils.PLUGIN.getConfig().getInt(key.getKey(), (Integer) DEFAULT_CONFIGS.get(key.getKey()));
  }

  private static boolean getBooleanConfig(ConfigKeys key) {
    // Works the same way for booleans: named-homes-enabled falls back to true when it is absent or
    // not a boolean.
    return Utils.PLUGIN.getConfig().getBoolean(key.getKey(), (Boolean) DEFAULT_CONFIGS.get(key.getKey()));
  }

  // Custom YAML dumper options
  private static Yaml createCustomYaml() {
    DumperOptions options = new DumperOptions();

    options.setDefaultScalarStyle(DumperOptions.ScalarStyle.PLAIN);   // Avoid quotes when possible
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);    // Multi-line lists by default
    options.setIndent(2);          // Set indentation level
    // A width of 1000 keeps long message templates on one line instead of folding them across
    // several.
    options.setWidth(1000);          // Set max width for lines

    return new Yaml(options);
  }
}
