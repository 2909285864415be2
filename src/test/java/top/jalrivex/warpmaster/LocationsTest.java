/*
 * Writes warps.yml into the plug-in's data folder before the server starts, so enabling has to
 * read a file that already exists. The spawn, lobby and warp commands are then checked by the text
 * they print and by reading their files back. An op sets and deletes, and players without op
 * visit.
 */
package top.jalrivex.warpmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The lobby, the spawn and the warps, each kept in its own YAML file; warps.yml holds "hub" before the start. */
class LocationsTest {
    @TempDir
    static File folder;
    static File dataFolder;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        dataFolder = new File(folder, "plugins/WarpMaster");
        dataFolder.mkdirs();
        // hub has a fractional x of 8.5, which the teleport line in the last test must keep.
        Files.writeString(new File(dataFolder, "warps.yml").toPath(),
                "hub:\n  world: world_nether\n  x: 8.5\n  y: 40.0\n  z: -3.0\n  yaw: 90.0\n  pitch: 0.0\n");
        server = new StandInServer(folder);
        server.enable(LocationsTest.class.getClassLoader());
        server.run("op Op");
    }

    /**
     * Reads the saved file straight from disk, so the checks see what was written rather than what
     * is held in memory.
     */
    private static String read(String file) throws Exception {
        return Files.readString(new File(dataFolder, file).toPath());
    }

    @Test
    void spawnIsSetReplacedVisitedAndDeleted() throws Exception {
        assertEquals("[Op] No spawn has been set!\n", server.run("Op /spawn"));
        server.run("tp Op 0.5 64 0.5 world");
        server.run("Op /setspawn");
        server.run("tp Op 100 70 -20");
        assertEquals("[Op] Old spawn (x, y, z): 0.5, 64, 0.5 · world\n[Op] Spawn set to your current location!\n",
                server.run("Op /setspawn"));
        // The double 100.0 is written with its decimal, which shows that the new spawn reached the
        // file.
        assertEquals(true, read("spawn.yml").contains("x: 100.0"));
        assertEquals("Sam teleported to 100 70 -20 in world\n[Sam] Welcome to spawn!\n", server.run("Sam /spawn"));
        assertEquals("[Sam] You do not have permission to use this command\n", server.run("Sam /delspawn"));
        assertEquals("[Op] Deleted spawn! (x, y, z): 100, 70, -20 · world\n", server.run("Op /delspawn"));
        // Deleting removes the whole spawn section, so the word spawn no longer appears in the
        // file.
        assertEquals(false, read("spawn.yml").contains("spawn"));
        assertEquals("[Op] No spawn has been set!\n", server.run("Op /spawn"));
    }

    @Test
    void lobbyIsSetVisitedAndDeleted() throws Exception {
        assertEquals("[Op] No lobby has been set!\n", server.run("Op /dellobby"));
        server.run("tp Op 7 80 7 world_the_end");
        assertEquals("[Op] Lobby set to your current location!\n", server.run("Op /setlobby"));
        assertEquals("Lou teleported to 7 80 7 in world_the_end\n[Lou] Welcome to the lobby!\n", server.run("Lou /lobby"));
        assertEquals("[Op] Deleted lobby! (x, y, z): 7, 80, 7 · world_the_end\n", server.run("Op /dellobby"));
        assertEquals("[Op] No lobby has been set!\n", server.run("Op /lobby"));
        // Once its lobby is removed, the file holds only an empty YAML map.
        assertEquals("{}\n", read("lobby.yml"));
    }

    @Test
    void warpIsSetVisitedAndDeletedByName() throws Exception {
        assertEquals("[Op] Warp needs a name\n", server.run("Op /delwarp"));
        server.run("tp Op 1 2 3");
        assertEquals("[Op] Warp mine set to your current location!\n", server.run("Op /setwarp mine"));
        assertEquals("[Op] Warp mine already exists.\n", server.run("Op /setwarp mine"));
        // A player without op may use /warp and gets the same reply when no name is given.
        assertEquals("[Wes] Warp needs a name\n", server.run("Wes /warp"));
        assertEquals("Wes teleported to 1 2 3 in world\n[Wes] Welcome to mine!\n", server.run("Wes /warp mine"));
        assertEquals("[Op] Deleted warp mine (x, y, z): 1, 2, 3 · world\n", server.run("Op /delwarp mine"));
        assertEquals("[Op] Warp mine does not exist.\n", server.run("Op /delwarp mine"));
        assertEquals(false, read("warps.yml").contains("mine"));
    }

    @Test
    void warpKeptInTheFileBeforeTheStartIsOffered() {
        // hub comes from the file written before the start, and its 8.5 keeps its fraction in the
        // teleport line.
        assertEquals("Hal teleported to 8.5 40 -3 in world_nether\n[Hal] Welcome to hub!\n", server.run("Hal /warp hub"));
        server.run("Op /setwarp home");
        // An empty argument completes to every warp: hub from the file comes ahead of home, which
        // is set here.
        assertEquals("[hub, home]\n", server.run("Hal tab /delwarp "));
        assertEquals("[hub]\n", server.run("Hal tab /warp hu"));
        assertEquals("[]\n", server.run("Hal tab /warp hub x"));
    }
}
