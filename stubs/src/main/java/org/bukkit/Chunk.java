// Stand-in for the Bukkit API of a Minecraft server: a chunk is not loaded until something loads it.
package org.bukkit;

public class Chunk {
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public boolean load(boolean generate) {
        loaded = true;
        return true;
    }
}
