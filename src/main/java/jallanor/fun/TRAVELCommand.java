/*
 * Command executor that lets a player save their current location with "set" and return to it with
 * "back". It keeps one location per Player in a map until removeLocation is called on quit.
 */
package jallanor.fun;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class TRAVELCommand implements CommandExecutor {
    private Map<Player, Location> locations = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (args.length == 0) {
                player.sendMessage("Please specify a destination or action!");
                return false;
            }

            // The action is args[0] here, unlike the /creafun travel path in FUN, where it is
            // args[1]. Returning false also makes Bukkit show the command's usage text.
            String action = args[0];

            if (action.equalsIgnoreCase("set")) {
            	// A second set overwrites the earlier location.
            	locations.put(player, player.getLocation());
                player.sendMessage("Location set!");
                return true;
            } else if (action.equalsIgnoreCase("back")) {
                Location location = locations.get(player);
                if (location != null) {
                    player.teleport(location);
                    player.sendMessage("Teleported back to stored location!");
                } else {
                    player.sendMessage("No location stored! Use /creafun travel set to set a location.");
                }
                return true;
            } else {
                player.sendMessage("Invalid action! Use 'set' or 'back'.");
                return false;
            }
        } else {
            sender.sendMessage("This command can only be used by players!");
            return false;
        }
    }

    void removeLocation(Player player) {
        locations.remove(player);
    }
}
