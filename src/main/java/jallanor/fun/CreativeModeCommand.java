/*
 * Toggles a player between creative and survival and reports the new mode; any mode other than
 * creative, not only survival, switches to creative.
 */
package jallanor.fun;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class CreativeModeCommand {

    public boolean execute(Player player) {
        if (player.getGameMode() == GameMode.CREATIVE) {
            player.setGameMode(GameMode.SURVIVAL);
            player.sendMessage("You are no longer in creative mode.");
        } else {
            player.setGameMode(GameMode.CREATIVE);
            player.sendMessage("You are now in creative mode.");
        }
        return true;
    }
}
