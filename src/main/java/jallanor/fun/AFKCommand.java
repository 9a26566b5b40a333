/*
 * Toggles a per-player AFK mode. Entering it records the player's location, makes them
 * invulnerable and starts a repeating task that tells players within 10 blocks on each axis that
 * this player is AFK; leaving it clears the status and the invulnerability. While the status is
 * true, the move listener teleports the player back to the recorded spot. Both maps use Player
 * keys, and a quit removes both entries, which also makes the announcement task cancel itself on
 * its next run.
 */
package jallanor.fun;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AFKCommand implements Listener {
    private JavaPlugin plugin;
    
    /**
     * Holds the spot each AFK player is pinned to. It is written before the status becomes true,
     * so a true status always has a location here.
     */
    private Map<Player, Location> afkLocations;
    private Map<Player, Boolean> afkStatus;

    public AFKCommand(JavaPlugin plugin) {
    	this.plugin = plugin;
        afkLocations = new HashMap<>();
        afkStatus = new HashMap<>();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Returns false in both branches, and FUN returns this value straight from onCommand.
     */
    public boolean execute(Player player) {
        if (afkStatus.getOrDefault(player, false)) {
            player.setInvulnerable(false);
            player.sendMessage("You are no longer AFK.");
            afkStatus.put(player, false);
        } else {
        	afkLocations.put(player, player.getLocation());
            player.setInvulnerable(true);
            player.sendMessage("You are now AFK.");
            afkStatus.put(player, true);
            
            
            // One task is started per AFK entry. It reads afkStatus on each run, so toggling off
            // or quitting ends it within one period rather than through an explicit cancel here.
            new BukkitRunnable() {
                public void run() {
                    if (afkStatus.getOrDefault(player, false)) {
                        // Check for nearby players
                        List<Entity> nearbyEntities = player.getNearbyEntities(10.0, 10.0, 10.0);
                        for (Entity entity : nearbyEntities) {
                            if (entity instanceof Player) {
                                TextComponent message = new TextComponent("AFK | ");
                                message.setColor(ChatColor.RED);
                                message.setBold(true);
                                TextComponent afkMessage = new TextComponent(player.getName() + " is AFK somewhere around you!");
                                afkMessage.setColor(ChatColor.WHITE);
                                message.addExtra(afkMessage);
                                ((Player) entity).spigot().sendMessage(message);
                            }
                        }
                    } else {
                        // Stop the task if the player is not in AFK mode
                        cancel();
                    }
                }
            }.runTaskTimer(plugin, 0, 300); // Run every 15 seconds
            
            
        }
        return false;
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (afkStatus.getOrDefault(player, false)) {
            // Any movement, including only turning the head, sends the player back to the recorded
            // location with its stored yaw and pitch.
            player.teleport(afkLocations.get(player));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        afkStatus.remove(player);
        afkLocations.remove(player);
    }
    

    
}
