/*
 * Main plugin class. On enable it builds the feature objects, binds /road and /travel to their own
 * executors and /jallanor and /creafun to itself, and registers itself and the greeting listener
 * for events. /creafun dispatches on its first argument: weather is handled inline, invisible,
 * invincible, afk and fly go to their objects, road goes to the road executor, and travel uses a
 * set/back store kept in this class. Event handlers cancel damage for invincible players, reset
 * movement settings on join, and drop per-player state on quit.
 */
package jallanor.fun;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FUN extends JavaPlugin implements CommandExecutor, Listener {
    private InvisibilityCommand invisibilityCommand;
    private InvincibilityCommand invincibilityCommand;
    private CreativeModeCommand creativeModeCommand;
    private FlyCommand flyCommand;
    private AFKCommand afkCommand;
    private Player player;
    private TRAVELCommand travelCommand;
    private ROADCommand roadCommand;
    private Map<Player, Location> locations = new HashMap<>();
    private PlayerHelloEventHandler playerHelloEventHandler;

    @Override
    public void onEnable() {
        // Initialize your commands
        invisibilityCommand = new InvisibilityCommand();
        invincibilityCommand = new InvincibilityCommand();
        creativeModeCommand = new CreativeModeCommand();
        flyCommand = new FlyCommand();
        // AFKCommand registers itself as a listener in its constructor, so no registerEvents call
        // for it is needed here.
        afkCommand = new AFKCommand(this);
        // One ROADCommand instance serves both /road and /creafun road, so its road-mode state is
        // shared whichever command toggles it.
        roadCommand = new ROADCommand(this);
        this.travelCommand = new TRAVELCommand();
        
        getCommand("road").setExecutor(roadCommand);
        getCommand("travel").setExecutor(travelCommand);

        getCommand("jallanor").setExecutor(this);
        // Set the command executor for creafun
        getCommand("creafun").setExecutor(this);

        // Register the event listener
        getServer().getPluginManager().registerEvents(this, this);

        // Register the event handler
        playerHelloEventHandler = new PlayerHelloEventHandler(this);
        getServer().getPluginManager().registerEvents(playerHelloEventHandler, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command-block senders are refused before the cast below.
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be run by a player.");
            return true;
        }

        Player player = (Player) sender;

        if (command.getName().equalsIgnoreCase("jallanor")) {
            // /jallanor ignores its arguments.
            return creativeModeCommand.execute(player);
        }

        if (command.getName().equalsIgnoreCase("creafun")) {
            if (args.length < 1) {
                player.sendMessage("Usage: /creafun <invisible | invincible | afk | weather | fly | road | Travel>");
                return true;
            }

            if (args[0].equalsIgnoreCase("weather")) {
                if (args.length != 2) {
                    player.sendMessage("Usage: /creafun weather <clear|rain|thunder>");
                    return true;
                }

                World world = player.getWorld();

                // Each case sets both the storm and thunder flags, so moving from thunder to rain
                // or clear leaves no thunder behind; toLowerCase makes the names case-insensitive.
                switch (args[1].toLowerCase()) {
                    case "clear":
                        world.setStorm(false);
                        world.setThundering(false);
                        player.sendMessage("The weather has been set to clear.");
                        break;
                    case "rain":
                        world.setStorm(true);
                        world.setThundering(false);
                        player.sendMessage("The weather has been set to rain.");
                        break;
                    case "thunder":
                        world.setStorm(true);
                        world.setThundering(true);
                        player.sendMessage("The weather has been set to thunder.");
                        break;
                    default:
                        player.sendMessage("Usage: /creafun weather <clear|rain|thunder>");
                        break;
                }

                return true;
            }

            if (args[0].equalsIgnoreCase("invisible")) {
                return invisibilityCommand.execute(player);
            } else if (args[0].equalsIgnoreCase("invincible")) {
                return invincibilityCommand.execute(player);
            } else if (args[0].equalsIgnoreCase("afk")) {
                return afkCommand.execute(player);
            } else if (args[0].equalsIgnoreCase("road")) {
                // Passes the full argument array with "road" still at index 0; ROADCommand reads
                // no arguments, so any extra words are ignored.
                return roadCommand.onCommand(sender, command, label, args);
            } else if (args[0].equalsIgnoreCase("travel")) {
                // Here the action is args[1]: for example, "/creafun travel back" gives args =
                // {"travel", "back"}. Returning false also makes Bukkit show the command's usage
                // text.
                if (args.length < 2) {
                    player.sendMessage("Please specify an action!");
                    return false;
                }

                String action = args[1];

                if (action.equalsIgnoreCase("set")) {
                    // Stored in this class's map, which is separate from TRAVELCommand's, so a
                    // spot saved with /creafun travel set is not visible to /travel back, and the
                    // other way round.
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
            } else if (args[0].equalsIgnoreCase("fly")) {
                if (args.length != 2) {
                    player.sendMessage("Usage: /creafun fly <on|off>");
                    return true;
                }

                if (args[1].equalsIgnoreCase("on")) {
                    // flyCommand produces the result, and FUN returns it unchanged.
                    return flyCommand.execute(player, true);
                } else if (args[1].equalsIgnoreCase("off")) {
                    return flyCommand.execute(player, false);
                } else {
                    player.sendMessage("Usage: /creafun fly <on|off>");
                    return true;
                }
            } else {
                player.sendMessage("Usage: /creafun <invisible|invincible|afk|weather|fly|road>");
                return true;
            }
        }

        return false;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // Non-player entities are never protected by this handler.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getEntity();

        if (invincibilityCommand.isInvincible(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        
        // Anyone not in creative mode is put into survival, including adventure and spectator
        // players. Invulnerability and flight are reset, walk speed is set to 0.2, and fly speed
        // to 1.0, the top of Bukkit's -1 to 1 range.
        if (!(player.getGameMode() == GameMode.CREATIVE)) {
            player.setGameMode(GameMode.SURVIVAL);
            player.setInvulnerable(false);
            player.setWalkSpeed(0.2f);
            player.setAllowFlight(false);
            player.setFlying(false);
            player.setFlySpeed(1.0f);
        }
        
        // Runs after the reset above, so an op who joins in survival still ends up allowed to fly
        // and flying.
        if(player.isOp()) {
        	player.setWalkSpeed(0.2f);
            player.setAllowFlight(true);
            player.setFlying(true);
            player.setFlySpeed(1.0f);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Clears both travel stores and the invincibility record, so a later join starts fresh.
        locations.remove(player);
        travelCommand.removeLocation(player);
        invincibilityCommand.remove(player);
    }
}
