/*
 * Sets a player's flight on or off and reports it.
 */
package jallanor.fun;

import org.bukkit.entity.Player;

public class FlyCommand {

    public boolean execute(Player player, boolean enable) {
        // Comes before setFlying, because Bukkit throws when flying is turned on while flight is
        // not allowed.
        player.setAllowFlight(enable);
        player.setFlying(enable);
        player.sendMessage(enable ? "You can now fly." : "You can no longer fly.");
        return true;
    }
}
