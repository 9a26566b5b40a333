/*
 * Toggles a road mode that, while on, turns grass and dirt next to the moving player into dirt
 * path on each tick and sends a reminder every 15 seconds. The mode, last location and task
 * handles are single fields on the instance, not kept per player, so the sender of the latest call
 * is the one tracked. Turning the mode off cancels both tasks through the handles stored when it
 * was turned on.
 */
package jallanor.fun;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ROADCommand implements CommandExecutor {
	
	private final Plugin plugin;
	/**
	 * Overwritten on every call. Both tasks read this field, so they follow whoever last ran the
	 * command.
	 */
	private Player player;
	
    private boolean replacing = false;
    private Location lastLocation;
    private double referenceHeight;
    
    private BukkitRunnable reminderTask;
    private int replaceTask;

    public ROADCommand(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be run by a player.");
            return true;
        }

        this.player = (Player) sender;
        
        if (replacing) {
        	
            replacing = false;
            player.sendMessage("Stopped replacing blocks.");
            
            // reminderTask and replaceTask are set in the else branch, which is the only path that
            // makes replacing true.
            reminderTask.cancel();
            plugin.getServer().getScheduler().cancelTask(replaceTask);
        } else {
        	
            replacing = true;
            player.sendMessage("Started replacing blocks.");
            
            lastLocation = player.getLocation();
            referenceHeight = player.getLocation().getY();
            
            reminderTask = new BukkitRunnable() {
                public void run() {
                	
                	TextComponent reminderMessage = new TextComponent("You are in road mode. To go back to normal run /creafun road");
                    reminderMessage.setColor(ChatColor.WHITE);
                    reminderMessage.setBold(false);
                    
                    TextComponent prefix = new TextComponent("CREAFUN | ");
                    prefix.setColor(ChatColor.RED);
                    prefix.setBold(true);
                    
                    prefix.addExtra(reminderMessage);
                    
                    player.spigot().sendMessage(prefix);
                }
            };
            // 300 ticks at 20 per second gives 15 seconds; a delay of 0 sends the first reminder
            // at once.
            reminderTask.runTaskTimer(plugin, 0, 300); // Every 15 seconds
            
           
            
            // Runs every tick (period 1).
            replaceTask = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                @Override
                public void run() {
                    if (!replacing) return;
                    // Location.equals compares world, coordinates, yaw and pitch, so turning in
                    // place counts as movement. Standing still or flying skips the scan.
                    if (player.isFlying() || player.getLocation().equals(lastLocation)) return;
                    lastLocation = player.getLocation();
                    // Scans a 3 by 3 square in the x-y plane through the player's position, with z
                    // fixed. For a player at x=10, y=64, the blocks checked are x 9 to 11 and y 63
                    // to 65, which covers the ground row below the feet. Only grass blocks and
                    // dirt are changed.
                    for (int x = -1; x <= 1; x++) {
                        for (int y = -1; y <= 1; y++) {
                        	Block block = player.getLocation().add(x, y, 0).getBlock();
                            if (block.getType() == Material.GRASS_BLOCK || block.getType() == Material.DIRT) {
                                // Set the Y coordinate to the reference height
                                Location blockLocation = block.getLocation();
                                blockLocation.setY(referenceHeight);
                                block.setType(Material.DIRT_PATH);
                            }
                        }
                    }
                }
            }, 0, 1);
        }

        return true;
    }
}
