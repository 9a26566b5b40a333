// Stand-in for Bukkit's Server: loads the plug-in from plugin.yml and plays one world with its players.
// Its main is the console: it reads standard input, one line a step, and prints what players are told.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final CommandSender console = message -> print("[console] " + message);
    public final List<String> printed = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    @SuppressWarnings("unchecked")
    public void load() throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this);
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        plugin.onEnable();
    }

    // One console line: join NAME [op], quit NAME, NAME /LINE, console /LINE, move NAME X Y Z,
    // damage NAME AMOUNT, tick N, show NAME, block X Y Z.
    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
            dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                Player player = players.computeIfAbsent(words[1], name -> new Player(this, name, new Location(world, 0.5, 64, 0.5)));
                player.setOp(words.length > 2 && words[2].equals("op"));
                online.add(player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Player player = getPlayer(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(player));
                online.remove(player);
            }
            case "move" -> {
                Player player = getPlayer(words[1]);
                player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                pluginManager.callEvent(new PlayerMoveEvent(player));
            }
            case "damage" -> getPlayer(words[1]).damage(Double.parseDouble(words[2]));
            case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
            case "show" -> {
                Player p = getPlayer(words[1]);
                print(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", flying " + p.isFlying()
                        + ", allow flight " + p.getAllowFlight() + ", invisible " + p.isInvisible() + ", invulnerable "
                        + p.isInvulnerable() + ", health " + p.getHealth() + ", walk speed " + p.getWalkSpeed()
                        + ", fly speed " + p.getFlySpeed() + "; storm " + world.hasStorm() + ", thunder " + world.isThundering());
            }
            case "block" -> print(world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).getType().name());
            case "" -> { }
            default -> print("Unknown line: " + line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        // With no executor set this throws, whereas Bukkit's PluginCommand falls back to the
        // owning plug-in's onCommand.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Returns offline players too; Bukkit's getPlayer by name searches only online players and
     * also matches a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Returns the live list, where Bukkit hands out a view that cannot be changed.
     */
    public Collection<Player> getOnlinePlayers() {
        return online;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
