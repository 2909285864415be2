/*
 * Starts the server over a config.yml that holds only teleport-cooldown set to 5. The tests then
 * check the config file written back, the cooldown that stops a player without op and lets an op
 * through, the console's reply, and a refused warp.
 */
package top.jalrivex.warpmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;
import top.jalrivex.warpmaster.utils.ConfigKeys;

/** Enabling through plugin.yml, config.yml, senders, permissions and the cooldown, with teleport-cooldown 5. */
class WarpMasterTest {
    @TempDir
    static File folder;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        File dataFolder = new File(folder, "plugins/WarpMaster");
        dataFolder.mkdirs();
        Files.writeString(new File(dataFolder, "config.yml").toPath(), "teleport-cooldown: 5\n");
        server = new StandInServer(folder);
        server.enable(WarpMasterTest.class.getClassLoader());
    }

    @Test
    void enablingWritesEveryDefaultAndKeepsValuesInTheFile() throws Exception {
        Map<String, Object> config;
        // Parsed with SnakeYAML rather than through the plug-in, so the test sees the file on
        // disk.
        try (FileReader reader = new FileReader(new File(folder, "plugins/WarpMaster/config.yml"))) {
            config = new Yaml().load(reader);
        }
        for (ConfigKeys key : ConfigKeys.values()) {
            assertEquals(true, config.containsKey(key.getKey()), key.getKey());
        }
        // The 5 written before the start is kept, while missing keys such as spawn-no are filled
        // in with their default text.
        assertEquals(5, config.get("teleport-cooldown"));
        assertEquals("No spawn has been set!", config.get("spawn-no"));
    }

    @Test
    void cooldownMessageRightAfterATeleportNamesTheConfiguredSeconds() {
        server.run("Alex /sethome");
        assertEquals("Alex teleported to 0.5 64 0.5 in world\n[Alex] Welcome to your home Alex!\n",
                server.run("Alex /home"));
        // A second /home right after the first is refused, and the message names the 5 seconds
        // from config.yml.
        assertEquals("[Alex] You must wait 5 seconds before teleporting again!\n", server.run("Alex /home"));
    }

    @Test
    void opBypassesTheCooldown() {
        server.run("op Steve");
        server.run("Steve /sethome");
        // For a player without op this first teleport would start the cooldown, but Steve, an op,
        // teleports again at once.
        server.run("Steve /home");
        assertEquals("Steve teleported to 0.5 64 0.5 in world\n[Steve] Welcome to your home Steve!\n",
                server.run("Steve /home"));
    }

    @Test
    void consoleGetsTheNoPlayerTextAndTheUsage() {
        // The usage line follows the refusal because the command returned false, which makes
        // PluginCommand send its usage.
        assertEquals("[CONSOLE] You must be a player to use this command!\n[CONSOLE] /home [name]\n",
                server.run("/home"));
    }

    @Test
    void playerWhoIsNotOpCannotSetAWarp() {
        assertEquals("[Bob] You do not have permission to use this command\n", server.run("Bob /setwarp mine"));
        // The refused /setwarp stored nothing, so mine does not exist.
        assertEquals("[Bob] Warp mine does not exist.\n", server.run("Bob /warp mine"));
    }
}
