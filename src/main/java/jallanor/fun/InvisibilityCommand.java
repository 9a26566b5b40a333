/*
 * Flips a player's invisible flag and reports the new state; the player's own flag is the only
 * record kept.
 */
package jallanor.fun;

import org.bukkit.entity.Player;

public class InvisibilityCommand {

    public boolean execute(Player player) {
        if (player.isInvisible()) {
            player.setInvisible(false);
            player.sendMessage("You are no longer invisible.");
        } else {
            player.setInvisible(true);
            player.sendMessage("You are now invisible.");
        }
        return true;
    }
}
