// Stand-in for the Bukkit API of a Minecraft server: a world known by its name, with its chunks.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
    private final String name;
    private final Map<String, Chunk> chunks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + "," + z, key -> new Chunk());
    }
}
