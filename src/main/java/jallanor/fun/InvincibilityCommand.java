/*
 * Keeps a set of invincible players: execute toggles membership with a message, isInvincible reads
 * it, and remove drops a player silently.
 */
package jallanor.fun;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class InvincibilityCommand {
    private Set<Player> invinciblePlayers = new HashSet<>();

    public boolean execute(Player player) {
        // remove is true only if the player was present, so this one call both tests and clears.
        if (invinciblePlayers.remove(player)) {
            player.sendMessage("You are no longer invincible.");
        } else {
            invinciblePlayers.add(player);
            player.sendMessage("You are now invincible.");
        }
        return true;
    }

    public boolean isInvincible(Player player) {
        return invinciblePlayers.contains(player);
    }

    public void remove(Player player) {
        invinciblePlayers.remove(player);
    }
}
