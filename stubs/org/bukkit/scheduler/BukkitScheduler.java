// Stand-in for Bukkit's BukkitScheduler: time passes only in the ticks that the console or a test asks for.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    final List<BukkitRunnable> tasks = new ArrayList<>();
    long now;
    int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        BukkitRunnable task = new BukkitRunnable() {
            public void run() {
                runnable.run();
            }
        };
        task.runTaskTimer(plugin, delay, period);
        return task.id;
    }

    public void cancelTask(int id) {
        tasks.forEach(task -> task.cancelled |= task.id == id);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.forEach(task -> task.cancelled |= task.plugin == plugin);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            now++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.next == now) {
                    // A zero period makes the task run only once here; Bukkit treats a zero period
                    // as one tick.
                    task.next += task.period;
                    task.run();
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
