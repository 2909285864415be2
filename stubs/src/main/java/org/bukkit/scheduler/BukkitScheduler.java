// Stand-in for the Bukkit API of a Minecraft server: tasks wait for the server's next tick.
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    /** Runs every waiting task, and the tasks that those schedule, in this tick. */
    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }
}
