/*
 * Starts one StandInServer over a temporary folder before any test runs, then sends it console and
 * player command lines and compares the exact text each one prints. The server and everything it
 * stores last for the whole class, so each test uses its own player names and does not rely on
 * what another test left behind.
 */
package top.jalrivex.warpmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** /home, /sethome, /delhome and /homes with their completion; ops are used where the cooldown would stop a teleport. */
class HomesTest {
    @TempDir
    static File folder;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new StandInServer(folder);
        server.enable(HomesTest.class.getClassLoader());
    }

    @Test
    void defaultHomeIsSetVisitedListedAndDeleted() {
        server.run("op Ann");
        assertEquals("[Ann] You do not have a home set!\n", server.run("Ann /home"));
        assertEquals("[Ann] Home set to your current location!\n", server.run("Ann /sethome"));
        server.run("tp Ann 10 70 -5");
        // A new player stands at 0.5, 64, 0.5 in world, so the first /sethome stored that point.
        // The reply shows the replaced home before it confirms the new one.
        assertEquals("[Ann] Old home (x, y, z): 0.5, 64, 0.5 · world\n[Ann] Home set to your current location!\n",
                server.run("Ann /sethome"));
        server.run("tp Ann 0 0 0 world_nether");
        // The home is in world while Ann stands in world_nether, so this checks a teleport across
        // worlds.
        assertEquals("Ann teleported to 10 70 -5 in world\n[Ann] Welcome to your home Ann!\n", server.run("Ann /home"));
        // The listing rounds to whole blocks, (10, 70, -5), and ends with an empty line.
        assertEquals("[Ann] Your homes:\nDefault Home · (10, 70, -5) · world\n\n", server.run("Ann /homes"));
        assertEquals("[Ann] Deleted home (x, y, z): 10, 70, -5 · world\n", server.run("Ann /delhome"));
        assertEquals("[Ann] You do not have a home set!\n", server.run("Ann /delhome"));
    }

    @Test
    void namedHomeKeepsAQuoteAndAColonInItsName() {
        server.run("tp Alex 3 65 4");
        // The name is taken word for word, so the quote and the colon must survive storing,
        // listing, teleporting and deleting.
        assertEquals("[Alex] Home my\"ho:me set to your current location!\n", server.run("Alex /sethome my\"ho:me"));
        assertEquals("[Alex] Your homes:\nDefault Home · Not Set\nmy\"ho:me · (3, 65, 4) · world\n\n",
                server.run("Alex /homes"));
        server.run("tp Alex 0 64 0");
        assertEquals("Alex teleported to 3 65 4 in world\n[Alex] Welcome to your home my\"ho:me Alex!\n",
                server.run("Alex /home my\"ho:me"));
        assertEquals("[Alex] Deleted home my\"ho:me\n", server.run("Alex /delhome my\"ho:me"));
        assertEquals("[Alex] Home my\"ho:me does not exist.\n", server.run("Alex /delhome my\"ho:me"));
    }

    @Test
    void namedHomeIsNeitherOverwrittenNorAddedPastTheMaximum() {
        server.run("Cid /sethome a");
        // Setting an existing name again is refused rather than moving the home.
        assertEquals("[Cid] Named home a already exists.\n", server.run("Cid /sethome a"));
        server.run("Cid /sethome b");
        server.run("Cid /sethome c");
        // Named homes a, b and c fill the limit of 3, so d is refused, and /home d then confirms
        // it was not stored.
        assertEquals("[Cid] You can only set up to 3 homes. Delete an existing home to set a new one.\n",
                server.run("Cid /sethome d"));
        assertEquals("[Cid] Home d does not exist.\n", server.run("Cid /home d"));
    }

    @Test
    void namedHomeInAnUnloadedWorldIsKeptWhenTheOthersChange() {
        server.run("tp Gus 1 2 3 world_the_end");
        server.run("Gus /sethome end");
        server.run("tp Gus 0 64 0 world");
        server.run("Gus /sethome a");
        // With world_the_end unloaded, the next /sethome and both /delhome calls change Gus's
        // homes while the world of end cannot be looked up. The listing below still expects end
        // with its coordinates.
        server.run("unload world_the_end");
        server.run("Gus /sethome b");
        server.run("Gus /delhome a");
        server.run("Gus /delhome b");
        server.run("tp Gus 0 0 0 world_the_end");
        assertEquals("[Gus] Your homes:\nDefault Home · Not Set\nend · (1, 2, 3) · world_the_end\n\n",
                server.run("Gus /homes"));
    }

    @Test
    void noHomeInAWorldOutsideTheWhitelist() {
        server.run("tp Dee 1 2 3 creative");
        // A home is refused in creative, both the default and a named one, and the listing shows
        // nothing was stored.
        assertEquals("[Dee] You can not have a home set in this world!\n", server.run("Dee /sethome"));
        assertEquals("[Dee] You can not have a home set in this world!\n", server.run("Dee /sethome far"));
        assertEquals("[Dee] Your homes:\nDefault Home · Not Set\n\n", server.run("Dee /homes"));
    }

    @Test
    void completionOffersTheSendersNamedHomesForTheFirstArgument() {
        server.run("Eve /sethome base");
        server.run("Eve /sethome barn");
        server.run("Eve /sethome cave");
        // The order of completions is not asserted: the printed list loses its brackets and
        // newline and is compared as a set.
        assertEquals(Set.of("base", "barn"), Set.of(
                server.run("Eve tab /home ba").replaceAll("[\\[\\]\\n]", "").split(", ")));
        // cave is left out of every completion because it lacks the typed prefix.
        assertEquals("[barn]\n", server.run("Eve tab /delhome bar"));
        assertEquals("[]\n", server.run("Eve tab /home base x"));
        // The trailing space leaves an empty first argument, which every name starts with, but Fay
        // has set no homes.
        assertEquals("[]\n", server.run("Fay tab /home "));
    }
}
