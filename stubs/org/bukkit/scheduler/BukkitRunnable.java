// Stand-in for Bukkit's BukkitRunnable: a task of the stand-in scheduler, which can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    Plugin plugin;
    long next, period;
    int id;
    boolean cancelled;

    // First runs delay ticks after the next tick, then every period ticks.
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        BukkitScheduler scheduler = plugin.getServer().getScheduler();
        this.plugin = plugin;
        this.next = scheduler.now + 1 + delay;
        this.period = period;
        this.id = ++scheduler.lastId;
        scheduler.tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }
}
