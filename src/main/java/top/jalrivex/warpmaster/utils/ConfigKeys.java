/*
 * Names every setting the plugin reads from config.yml, and each constant carries its literal YAML
 * key. ConfigsGetter uses these keys both to seed defaults and to look values up. A constant read
 * through its typed getters therefore also needs an entry in DEFAULT_CONFIGS there, because those
 * getters take their fallback from that map.
 */
package top.jalrivex.warpmaster.utils;

public enum ConfigKeys {
  NO_PLAYER("no-player"),
  NO_PERMISSION("no-permission"),
  NO_HOME_IN_THIS_WORLD("no-home-in-this-world"),
  HOMES_WHITELIST_WORLDS("homes-whitelist-worlds"),
  HOMES_BLACKLIST_WORLDS("homes-blacklist-worlds"),
  TELEPORT_COOLDOWN("teleport-cooldown"),
  TELEPORT_COOLDOWN_MESSAGE("teleport-cooldown-message"),
  HOME_WELCOME("home-welcome"),
  HOME_SET("home-set"),
  HOME_DELETED("home-deleted"),
  HOME_NO("home-no"),
  HOME_OLD("home-old"),
  NAMED_HOMES_ENABLED("named-homes-enabled"),
  NAMED_HOMES_NOT_ENABLED("named-homes-not-enabled"),
  NAMED_HOMES_MAX("named-homes-max"),
  NAMED_HOMES_MAX_REACHED("named-homes-max-reached"),
  NAMED_HOME_WELCOME("named-home-welcome"),
  NAMED_HOME_SET("named-home-set"),
  NAMED_HOME_DELETED("named-home-deleted"),
  NAMED_HOME_NOT_FOUND("named-home-not-found"),
  NAMED_HOME_ALREADY_EXISTS("named-home-already-exists"),
  LOBBY_WELCOME("lobby-welcome"),
  LOBBY_SET("lobby-set"),
  LOBBY_DELETED("lobby-deleted"),
  LOBBY_NO("lobby-no"),
  LOBBY_OLD("lobby-old"),
  SPAWN_WELCOME("spawn-welcome"),
  SPAWN_SET("spawn-set"),
  SPAWN_DELETED("spawn-deleted"),
  SPAWN_NO("spawn-no"),
  SPAWN_OLD("spawn-old"),
  WARP_WELCOME("warp-welcome"),
  WARP_SET("warp-set"),
  WARP_DELETED("warp-deleted"),
  WARP_NOT_FOUND("warp-not-found"),
  WARP_ALREADY_EXISTS("warp-already-exists"),
  WARP_NEEDS_NAME("warp-needs-name");

  /**
   * The exact key used in config.yml. None of the keys contain a dot, so Bukkit's path separator
   * never splits one into nested sections.
   */
  private final String key;

  ConfigKeys(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
