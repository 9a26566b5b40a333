/*
 * Runs the plug-in end to end. Before each test a fresh Server loads plugin.yml and alice joins;
 * the test then feeds console lines and checks player state, world blocks, weather and printed
 * messages. Printed lines carry the receiver's name in brackets, and scheduled work runs only on
 * tick lines.
 */
package jallanor.fun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each job, driven as at the console: the server loads plugin.yml, then its lines run.
class FUNTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Server and
     * message log.
     */
    private final Server server = new Server();
    private Player alice;

    @BeforeEach
    void loadAndJoin() throws ReflectiveOperationException {
        server.load();
        run("join alice");
        // Server keeps one Player per name across quit and join, so this reference stays valid
        // after a rejoin.
        alice = server.getPlayer("alice");
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    private int count(String line) {
        // Matches whole lines, so "[alice] Hello!" counts but a bare "Hello!" would not.
        return Collections.frequency(server.printed, line);
    }

    @Test
    void loadSetsAnExecutorForEachCommand() {
        for (String name : new String[] {"jallanor", "creafun", "road", "travel"}) {
            assertNotNull(server.getCommand(name).getExecutor(), name);
        }
    }

    @Test
    void jallanorTogglesCreative() {
        run("alice /jallanor");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        run("alice /jallanor");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertEquals(1, count("[alice] You are no longer in creative mode."));
    }

    @Test
    void creafunUsageAndConsole() {
        run("alice /creafun", "alice /creafun dance", "console /creafun afk");
        // A bare /creafun and an unknown action such as dance give two different usage texts, one
        // each.
        assertEquals(1, count("[alice] Usage: /creafun <invisible | invincible | afk | weather | fly | road | Travel>"));
        assertEquals(1, count("[alice] Usage: /creafun <invisible|invincible|afk|weather|fly|road>"));
        assertEquals(1, count("[console] This command can only be run by a player."));
    }

    @Test
    void weatherSetsStormAndThunder() {
        World world = alice.getWorld();
        run("alice /creafun weather thunder");
        assertTrue(world.hasStorm() && world.isThundering());
        // clear undoes both flags; snow and a bare weather each print the usage, hence the count
        // of 2.
        run("alice /creafun weather clear", "alice /creafun weather snow", "alice /creafun weather");
        assertFalse(world.hasStorm() || world.isThundering());
        assertEquals(2, count("[alice] Usage: /creafun weather <clear|rain|thunder>"));
    }

    @Test
    void invisibleToggles() {
        run("alice /creafun invisible");
        assertTrue(alice.isInvisible());
        run("alice /creafun invisible");
        assertFalse(alice.isInvisible());
    }

    @Test
    void invincibleCancelsDamage() {
        run("alice /creafun invincible", "damage alice 5");
        // Health starts at 20, so 20 means the 5 damage was cancelled, and 15 means it landed once
        // invincibility was off.
        assertEquals(20, alice.getHealth());
        run("alice /creafun invincible", "damage alice 5");
        assertEquals(15, alice.getHealth());
        // Invincibility is back on, yet after quit and join the hit lands again, taking health
        // from 15 to 10.
        run("alice /creafun invincible", "quit alice", "join alice", "damage alice 5");
        assertEquals(10, alice.getHealth());
    }

    @Test
    void afkHoldsPlayerAndTellsNearbyPlayers() {
        // Both players join at 0.5 64 0.5, so bob is near alice; the checks follow one tick.
        run("join bob", "alice /creafun afk", "move alice 5 64 5", "tick 1");
        assertTrue(alice.isInvulnerable());
        // Still at the spawn x of 0.5, so the move to x 5 was undone while AFK.
        assertEquals(0.5, alice.getLocation().getX());
        assertEquals(1, count("[bob] AFK | alice is AFK somewhere around you!"));
        run("alice /creafun afk", "move alice 5 64 5");
        assertEquals(5, alice.getLocation().getX());
    }

    @Test
    void afkEndsWhenThePlayerQuits() {
        run("alice /creafun afk", "quit alice", "join alice", "move alice 5 64 5");
        assertEquals(5, alice.getLocation().getX());
    }

    @Test
    void roadTurnsGrassIntoPathUntilStopped() {
        World world = alice.getWorld();
        String reminder = "[alice] CREAFUN | You are in road mode. To go back to normal run /creafun road";
        run("alice /road", "move alice 3 64 0.5", "tick 1");
        // From block x 3, the grass at y 63 one block away on either side became path; x 5, two
        // blocks away, stayed grass.
        assertEquals(Material.DIRT_PATH, world.getBlockAt(2, 63, 0).getType());
        assertEquals(Material.DIRT_PATH, world.getBlockAt(4, 63, 0).getType());
        assertEquals(Material.GRASS_BLOCK, world.getBlockAt(5, 63, 0).getType());
        run("alice /creafun road", "move alice 10 64 0.5", "tick 300");
        assertEquals(Material.GRASS_BLOCK, world.getBlockAt(10, 63, 0).getType());
        assertEquals(1, count(reminder));
    }

    @Test
    void creafunTravelSetAndBack() {
        run("alice /creafun travel back", "alice /creafun travel", "alice /creafun travel go");
        // back with nothing stored, a bare travel and an unknown action each print their own
        // message; the first counts toward the 2 checked below.
        assertEquals(1, count("[alice] Please specify an action!"));
        assertEquals(1, count("[alice] Invalid action! Use 'set' or 'back'."));
        run("move alice 7 64 7", "alice /creafun travel set", "move alice 0 64 0", "alice /creafun travel back");
        assertEquals(7, alice.getLocation().getX());
        run("quit alice", "join alice", "alice /creafun travel back");
        // The second message comes after rejoining, so quitting dropped the stored point.
        assertEquals(2, count("[alice] No location stored! Use /creafun travel set to set a location."));
    }

    @Test
    void travelSetAndBack() {
        run("move alice 7 64 7", "alice /travel set", "move alice 0 64 0", "alice /travel back");
        assertEquals(7, alice.getLocation().getX());
        assertEquals(1, count("[alice] Teleported back to stored location!"));
        run("quit alice", "join alice", "alice /travel back");
        // Only 1 here, as this test never goes back before setting; the text names /creafun travel
        // even for /travel.
        assertEquals(1, count("[alice] No location stored! Use /creafun travel set to set a location."));
    }

    @Test
    void flyOnAndOff() {
        run("alice /creafun fly on");
        assertTrue(alice.getAllowFlight() && alice.isFlying());
        run("alice /creafun fly off", "alice /creafun fly up");
        assertFalse(alice.getAllowFlight() || alice.isFlying());
        assertEquals(1, count("[alice] Usage: /creafun fly <on|off>"));
    }

    @Test
    void joinResetsPlayersAndLetsOperatorsFly() {
        run("join bob op");
        Player bob = server.getPlayer("bob");
        assertFalse(alice.getAllowFlight() || alice.isFlying() || alice.isInvulnerable());
        // Fly speed starts at 0.1, so 1.0 shows that a join sets it.
        assertEquals(1.0f, alice.getFlySpeed());
        assertTrue(bob.getAllowFlight() && bob.isFlying());
    }

    @Test
    void greetingRunsWhileSomeoneIsOnline() {
        run("tick 100");
        // alice has been online since setup, so 100 ticks give exactly one greeting.
        assertEquals(1, count("[alice] Hello!"));
        run("quit alice", "tick 100", "join alice", "tick 100");
        assertEquals(2, count("[alice] Hello!")); // the greeting of the first join stopped with the last quit
    }
}
