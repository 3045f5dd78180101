package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's scheduler: repeating tasks that run on the server's ticks, on the thread
 * that calls tick().
 */
public class BukkitScheduler {

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    /** The task first runs after delay ticks, then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + delay, Math.max(1, period)));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** One server tick; a task may cancel itself or others while it runs. */
    public void tick() {
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.containsKey(entry.getKey()) && task.next <= currentTick) {
                task.next += task.period;
                task.runnable.run();
            }
        }
        currentTick++;
    }
}
