/*
 * Stores a player's teleport homes in the player's persistent data container. There is one default
 * home, kept as six separate typed keys, and any number of named homes, kept as a single JSON-like
 * string under one key. Each named-home change reads that string, parses it into a map with
 * deserializeHomes and edits the map. It then writes the map back through serializeHomes and
 * keepHomesInUnloadedWorlds, which re-adds stored entries in worlds the parser dropped. Both
 * setters first check the player's current world against the configured whitelist and blacklist,
 * and the methods report results through configured messages.
 */
package top.jalrivex.warpmaster.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class HomesHelpers {
    /**
     * The six default-home keys are written and removed together by setHome and deleteHome, and
     * getHome treats the home as unset if any one of them is missing.
     */
    private static final NamespacedKey KEY_X = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.x");
    private static final NamespacedKey KEY_Y = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.y");
    private static final NamespacedKey KEY_Z = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.z");
    private static final NamespacedKey KEY_YAW = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.yaw");
    private static final NamespacedKey KEY_PITCH = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.pitch");
    private static final NamespacedKey KEY_WORLD = new NamespacedKey(Utils.PLUGIN, "warpmaster.home.world");
    /**
     * Holds every named home as one string shaped like
     * {"name":{"x":1.0,"y":64.0,"z":-3.5,"yaw":90.0,"pitch":0.0,"world":"w1"},...}, as produced by
     * serializeHomes.
     */
    private static final NamespacedKey KEY_NAMED_HOMES = new NamespacedKey(Utils.PLUGIN, "warpmaster.named_homes");
    /**
     * Captures the world name from one raw stored entry, for example w1 from "world":"w1"; the
     * capture stops at the first quote character.
     */
    private static final Pattern STORED_WORLD = Pattern.compile("\"world\":\"([^\"]*)\"");

    /**
     * Returns null unless all six keys are present. The world is looked up by name, so a home
     * whose world is not loaded comes back as a Location with a null world rather than as null.
     */
    public static Location getHome(Player p) {
        Double x = p.getPersistentDataContainer().get(KEY_X, PersistentDataType.DOUBLE);
        Double y = p.getPersistentDataContainer().get(KEY_Y, PersistentDataType.DOUBLE);
        Double z = p.getPersistentDataContainer().get(KEY_Z, PersistentDataType.DOUBLE);
        Float yaw = p.getPersistentDataContainer().get(KEY_YAW, PersistentDataType.FLOAT);
        Float pitch = p.getPersistentDataContainer().get(KEY_PITCH, PersistentDataType.FLOAT);
        String world = p.getPersistentDataContainer().get(KEY_WORLD, PersistentDataType.STRING);
        if (x == null || y == null || z == null || yaw == null || pitch == null || world == null) {
            return null;
        }
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }

    /**
     * Overwrites any previous default home with the player's current position and facing. When the
     * world is null or not allowed, nothing is stored and the no-home message is sent instead.
     */
    public static void setHome(Player p) {
        Location location = p.getLocation();
        World world = location.getWorld();
        if (world == null || !canSetHomeInThisWorld(world.getName())) {
            p.sendMessage(Utils.parseMessage(ConfigsGetter.getNoHomeInThisWorld(), p, location, null, null));
            return;
        }
        PersistentDataContainer pdc = p.getPersistentDataContainer();
        pdc.set(KEY_X, PersistentDataType.DOUBLE, location.getX());
        pdc.set(KEY_Y, PersistentDataType.DOUBLE, location.getY());
        pdc.set(KEY_Z, PersistentDataType.DOUBLE, location.getZ());
        pdc.set(KEY_YAW, PersistentDataType.FLOAT, location.getYaw());
        pdc.set(KEY_PITCH, PersistentDataType.FLOAT, location.getPitch());
        pdc.set(KEY_WORLD, PersistentDataType.STRING, location.getWorld().getName());

        p.sendMessage(Utils.parseMessage(ConfigsGetter.getHomeSet(), p, location, null, null));
    }

    /**
     * Removes all six default-home keys and sends no message to the player.
     */
    public static void deleteHome(Player p) {
        PersistentDataContainer pdc = p.getPersistentDataContainer();
        pdc.remove(KEY_X);
        pdc.remove(KEY_Y);
        pdc.remove(KEY_Z);
        pdc.remove(KEY_YAW);
        pdc.remove(KEY_PITCH);
        pdc.remove(KEY_WORLD);
    }

    /**
     * Returns null when no named homes are stored, when the name is absent, or when the home's
     * world is not loaded, since deserializeHomes drops such entries. Names are matched exactly,
     * case included.
     */
    public static Location getNamedHome(Player p, String homeName) {
        String jsonString = p.getPersistentDataContainer().get(KEY_NAMED_HOMES, PersistentDataType.STRING);
        if (jsonString == null) {
            return null;
        }
        Map<String, Location> homes = deserializeHomes(jsonString);
        return homes.get(homeName);
    }

    public static void setNamedHome(Player p, String homeName) {
        Location location = p.getLocation();
        World world = location.getWorld();
        if (world == null || !canSetHomeInThisWorld(world.getName())) {
            p.sendMessage(Utils.parseMessage(ConfigsGetter.getNoHomeInThisWorld(), p, location, null, null));
            return;
        }

        PersistentDataContainer pdc = p.getPersistentDataContainer();
        String jsonString = pdc.get(KEY_NAMED_HOMES, PersistentDataType.STRING);
        Map<String, Location> homes = jsonString != null ? deserializeHomes(jsonString) : new HashMap<>();

        // The count covers only homes in loaded worlds, because the parsed map holds no others. It
        // is checked before the duplicate-name test, so at the limit an existing name also gets
        // the max-reached message.
        if (homes.size() >= ConfigsGetter.getNamedHomesMax()) {
            p.sendMessage(ConfigsGetter.getNamedHomesMaxReached());
            return;
        }

        // Re-reads and re-parses the stored string, which gives the same content as homes; an
        // existing name is never overwritten here.
        Location existingHome = getNamedHome(p, homeName);
        if (existingHome != null) {
            p.sendMessage(
                    Utils.parseMessage(ConfigsGetter.getNamedHomeAlreadyExists(), p, existingHome, homeName, null));
        } else {
            homes.put(homeName, location);
            // keepHomesInUnloadedWorlds puts the stored entries of unloaded worlds back in before
            // writing, so adding a home does not erase them.
            String updatedJsonString = keepHomesInUnloadedWorlds(jsonString, serializeHomes(homes));
            pdc.set(KEY_NAMED_HOMES, PersistentDataType.STRING, updatedJsonString);
            p.sendMessage(Utils.parseMessage(ConfigsGetter.getNamedHomeSet(), p, location, homeName, null));
        }
    }

    /**
     * A world is allowed only if it is in the whitelist and not in the blacklist, so an empty
     * whitelist allows no world. With whitelist [w1, w2] and blacklist [w2], w1 gives true while
     * w2 and w3 give false. Both lists are logged at info level on each call.
     */
    public static boolean canSetHomeInThisWorld(String worldName) {
        List<String> whitelistWorlds = ConfigsGetter.getHomesWhitelistWorlds();
        List<String> blacklistWorlds = ConfigsGetter.getHomesBlacklistWorlds();
        Utils.LOGGER.info(whitelistWorlds.toString());
        Utils.LOGGER.info(blacklistWorlds.toString());
        return whitelistWorlds.contains(worldName) && !blacklistWorlds.contains(worldName);
    }

    /**
     * A home in an unloaded world is not in the parsed map, so remove finds nothing for it and the
     * not-found message is sent.
     */
    public static void deleteNamedHome(Player p, String homeName) {
        PersistentDataContainer pdc = p.getPersistentDataContainer();
        String jsonString = pdc.get(KEY_NAMED_HOMES, PersistentDataType.STRING);
        if (jsonString == null) {
            p.sendMessage(
                    Utils.parseMessage(ConfigsGetter.getNamedHomeNotFound(), p, p.getLocation(), homeName, null));
            return;
        }
        Map<String, Location> homes = deserializeHomes(jsonString);
        Location removedHome = homes.remove(homeName);
        if (removedHome != null) {
            String updatedJsonString = keepHomesInUnloadedWorlds(jsonString, serializeHomes(homes));
            // When no home is left in either loaded or unloaded worlds, the key itself is removed,
            // so later reads see null rather than an empty object.
            if (updatedJsonString.equals("{}")) {
                pdc.remove(KEY_NAMED_HOMES);
            } else {
                pdc.set(KEY_NAMED_HOMES, PersistentDataType.STRING, updatedJsonString);
            }
            p.sendMessage(
                    Utils.parseMessage(ConfigsGetter.getNamedHomeDeleted(), p, p.getLocation(), homeName, null));
        } else {
            p.sendMessage(
                    Utils.parseMessage(ConfigsGetter.getNamedHomeNotFound(), p, p.getLocation(), homeName, null));
        }
    }

    /**
     * Builds one line per home: the default home first, or Not Set, then the named homes in the
     * map's unspecified hash order. Coordinates use DecimalFormat #.#, so 12.34 prints as 12.3 and
     * 64.0 as 64, with the default locale's decimal separator. Named homes in unloaded worlds are
     * not listed.
     */
    public static String getAllHomesMessage(Player p) {
        Location defaultHome = getHome(p);
        StringBuilder message = new StringBuilder("Your homes:\n");

        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        if (defaultHome != null) {
            String x = decimalFormat.format(defaultHome.getX());
            String y = decimalFormat.format(defaultHome.getY());
            String z = decimalFormat.format(defaultHome.getZ());
            // getHome can return a location with a null world when that world is not loaded, which
            // is shown as Unknown.
            String worldName = defaultHome.getWorld() != null ? defaultHome.getWorld().getName() : "Unknown";
            message.append("Default Home · (").append(x).append(", ").append(y).append(", ").append(z).append(") · ")
                    .append(worldName).append("\n");
        } else {
            message.append("Default Home · Not Set\n");
        }
        String jsonString = p.getPersistentDataContainer().get(KEY_NAMED_HOMES, PersistentDataType.STRING);
        if (jsonString != null) {
            Map<String, Location> homes = deserializeHomes(jsonString);
            for (Map.Entry<String, Location> entry : homes.entrySet()) {
                String name = entry.getKey();
                Location loc = entry.getValue();
                String x = decimalFormat.format(loc.getX());
                String y = decimalFormat.format(loc.getY());
                String z = decimalFormat.format(loc.getZ());
                String worldName = loc.getWorld() != null ? loc.getWorld().getName() : "Unknown";
                message.append(name).append(" · (").append(x).append(", ").append(y).append(", ").append(z)
                        .append(") · ").append(worldName).append("\n");
            }
        }
        return message.toString();
    }

    /**
     * Lists named homes in loaded worlds only, in unspecified order. Both the toList result and
     * List.of are unmodifiable.
     */
    public static List<String> getAllHomesNames(Player p) {
        String jsonString = p.getPersistentDataContainer().get(KEY_NAMED_HOMES, PersistentDataType.STRING);
        if (jsonString != null) {
            Map<String, Location> homes = deserializeHomes(jsonString);
            return homes.keySet().stream().toList();
        }
        return List.of();
    }

    /**
     * Writes each home as "name":{x,y,z,yaw,pitch,world}, joined by commas inside braces. Quotes,
     * colons and slashes in names get a backslash so deserializeHomes can find where the key ends:
     * a:b is written as "a\:b". Homes with a null world are left out with a warning, so an empty
     * map, or one holding only such homes, gives {}.
     */
    public static String serializeHomes(Map<String, Location> homes) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Map.Entry<String, Location> entry : homes.entrySet()) {
            String name = entry.getKey();
            name = name.replace("\"", "\\\"");
            name = name.replace(":", "\\:");
            name = name.replace("/", "\\/");
            Location loc = entry.getValue();
            if (loc.getWorld() != null) {
                sb.append("\"")
                        .append(name).append("\":{")
                        .append("\"x\":").append(loc.getX()).append(",")
                        .append("\"y\":").append(loc.getY()).append(",")
                        .append("\"z\":").append(loc.getZ()).append(",")
                        .append("\"yaw\":").append(loc.getYaw()).append(",")
                        .append("\"pitch\":").append(loc.getPitch()).append(",")
                        .append("\"world\":\"").append(loc.getWorld().getName()).append("\"}")
                        .append(",");
            } else {
                Utils.LOGGER.warning("World is null for home: " + name);
            }
        }
        // Drops the comma after the last entry; a length of 1 means only the opening brace was
        // written.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Parses the format written by serializeHomes by splitting strings rather than with a JSON
     * parser. Any exception, such as a bad number, stops parsing and returns the homes read so
     * far, so the result is never null but may be partial.
     */
    public static Map<String, Location> deserializeHomes(String json) {
        Map<String, Location> homes = new HashMap<>();
        try {
            json = json.substring(1, json.length() - 1); // Remove outer braces

            // Split based on the pattern "},"
            String[] entries = json.split("},");

            // Each entry looks like "home":{"x":1.0,... with its closing brace cut off by the
            // split on every entry except the last one.
            for (String entry : entries) {
                // Split at the first colon that is not escaped
                String[] keyValue = entry.split("(?<!\\\\):", 2);
                if (keyValue.length < 2) {
                    Utils.LOGGER.warning("Malformed entry: " + entry);
                    continue;
                }

                // This takes off the quotes around the key, then reverses the escaping from
                // serializeHomes, so a quote inside the name is kept.
                String name = keyValue[0].substring(1, keyValue[0].length() - 1).replaceAll("\\\\\"", "\"")
                        .replaceAll("\\\\:", ":").replaceAll("\\\\/", "/");
                // Strips all braces and quotes from the value, so {"x":1.0,"world":"w1"} becomes
                // x:1.0,world:w1, ready to split into name:value fields.
                String data = keyValue[1].replaceAll("[{}\"]", "");
                String[] fields = data.split(",");

                Double x = null, y = null, z = null;
                Float yaw = null, pitch = null;
                String worldName = null;

                for (String field : fields) {
                    String[] parts = field.split(":");
                    if (parts.length < 2) {
                        Utils.LOGGER.warning("Malformed field: " + field);
                        continue;
                    }
                    // Keys other than the six listed here are ignored, and a repeated key keeps
                    // its last value.
                    switch (parts[0]) {
                        case "x" -> x = Double.parseDouble(parts[1]);
                        case "y" -> y = Double.parseDouble(parts[1]);
                        case "z" -> z = Double.parseDouble(parts[1]);
                        case "yaw" -> yaw = Float.parseFloat(parts[1]);
                        case "pitch" -> pitch = Float.parseFloat(parts[1]);
                        case "world" -> worldName = parts[1];
                    }
                }

                // Entries whose world is not loaded, or that lack a coordinate, are skipped.
                // Callers that write the map back keep those in unloaded worlds through
                // keepHomesInUnloadedWorlds.
                World world = Bukkit.getWorld(worldName);
                if (world != null && x != null && y != null && z != null && yaw != null && pitch != null) {
                    homes.put(name, new Location(world, x, y, z, yaw, pitch));
                } else {
                    Utils.LOGGER.warning("Malformed entry: " + entry);
                }
            }
        } catch (Exception e) {
            Utils.LOGGER.warning("Error deserializing homes: " + e.getMessage());
        }
        return homes;
    }

    /**
     * Puts the stored entries whose world is not loaded, which deserializeHomes leaves out, ahead
     * of the homes in updatedJsonString, so writing the map back does not erase them. A home of the
     * same name in updatedJsonString comes later and so wins when both are read.
     */
    private static String keepHomesInUnloadedWorlds(String jsonString, String updatedJsonString) {
        List<String> entries = new ArrayList<>();
        if (jsonString != null) {
            // Splits the raw stored string the same way deserializeHomes does, so a kept entry is
            // exactly the stored text apart from its restored brace.
            for (String entry : jsonString.substring(1, jsonString.length() - 1).split("},")) {
                Matcher world = STORED_WORLD.matcher(entry);
                if (world.find() && Bukkit.getWorld(world.group(1)) == null) {
                    // Restores the closing brace that the split removed from every entry except
                    // the last one.
                    entries.add(entry.endsWith("}") ? entry : entry + "}");
                }
            }
        }
        // An empty {} from serializeHomes adds nothing, which avoids a stray comma. For example,
        // deleting b from {"a":{...,"world":"off"},"b":{...,"world":"on"}} while world off is
        // unloaded gives {"a":{...,"world":"off"}}.
        if (updatedJsonString.length() > 2) {
            entries.add(updatedJsonString.substring(1, updatedJsonString.length() - 1));
        }
        return "{" + String.join(",", entries) + "}";
    }

}
