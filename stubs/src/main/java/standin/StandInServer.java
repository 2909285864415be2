// Stand-in for the Bukkit API of a Minecraft server: a small server that loads one plug-in through its
// plugin.yml and takes the lines typed on its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> print("[CONSOLE] " + message);
    private final StringBuilder output = new StringBuilder();
    private JavaPlugin plugin;

    public StandInServer(File folder) {
        this.folder = folder;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    /** Usage: StandInServer PLUGIN.jar, then one line a command on standard input until "stop". */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("."));
        URL jar = new File(args[0]).toURI().toURL();
        server.enable(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            System.out.println("> " + line);
            server.run(line);
        }
        server.disable();
    }

    /** Reads plugin.yml through the loader, creates the main class with it and enables the plug-in. */
    @SuppressWarnings("unchecked")
    public void enable(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, entry) -> commands.put(name, new PluginCommand(String.valueOf(entry.get("usage")))));
        declared = (Map<String, Map<String, Object>>) description.get("permissions");
        declared.forEach((node, entry) -> permissionDefaults.put(node, String.valueOf(entry.get("default"))));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), commands);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /**
     * Takes one console line, runs a tick and returns what was printed:
     * "/CMD ARGS", "NAME /CMD ARGS", "NAME tab /CMD ARGS", "tp NAME X Y Z [WORLD]", "op NAME", "deop NAME",
     * "unload WORLD".
     */
    public String run(String line) {
        output.setLength(0);
        String[] words = line.split(" ", -1);
        if (line.startsWith("/")) {
            dispatch(console, line.split(" "), 0);
        } else if (words[0].equals("tp") && words.length >= 5) {
            Player player = player(words[1]);
            World world = words.length > 5 ? worlds.computeIfAbsent(words[5], World::new) : player.getLocation().getWorld();
            player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), 0, 0));
        } else if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
            player(words[1]).setOp(words[0].equals("op"));
        } else if (words.length == 2 && words[0].equals("unload")) {
            worlds.remove(words[1]);
        } else if (words.length > 2 && words[1].equals("tab") && words[2].startsWith("/")) {
            PluginCommand command = commands.get(words[2].substring(1));
            String[] args = Arrays.copyOfRange(words, 3, words.length);
            print(command == null ? "[]" : command.tabComplete(player(words[0]), words[2].substring(1), args).toString());
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), line.split(" "), 1);
        } else {
            print("Unknown line: " + line);
        }
        scheduler.tick();
        return output.toString();
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    /** The player of that name, who joins at first use in world at 0.5 64 0.5, not op. */
    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(worlds.get("world"), 0.5, 64, 0.5, 0, 0), this));
    }

    /** Granted when plugin.yml gives the node default true, or to an op when it gives op or does not declare it. */
    public boolean permits(Player player, String node) {
        String declared = permissionDefaults.get(node);
        return "true".equals(declared) || player.isOp() && (declared == null || declared.equals("op"));
    }

    public void print(String text) {
        output.append(text).append('\n');
        System.out.println(text);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
