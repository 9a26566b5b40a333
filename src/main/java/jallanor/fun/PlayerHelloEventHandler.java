/*
 * Greets every online player with "Hello!" on a timer that starts whenever a player joins, and
 * cancels the plugin's scheduled tasks when the last player leaves.
 */
package jallanor.fun;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class PlayerHelloEventHandler implements Listener {

    /**
     * startTask multiplies this by 20 ticks per second, so 5 gives a 100-tick period.
     */
    private static final long INTERVAL = 5L; // in seconds

    private final Plugin plugin;

    public PlayerHelloEventHandler(Plugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        startTask();
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // The leaving player still counts as online here.
        if (Bukkit.getOnlinePlayers().size() == 1) {
            // A size of 1 here means only the leaving player remains.
            stopTask();
        }
    }

    private void startTask() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            if (Bukkit.getOnlinePlayers().size() > 0) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.sendMessage("Hello!");
                }
            }
        }, 0, INTERVAL * 20L);
    }

    private void stopTask() {
    	// cancelTasks stops every task this plugin has scheduled, including the AFK and road
    	// timers.
    	Bukkit.getScheduler().cancelTasks(plugin);
    }
}
