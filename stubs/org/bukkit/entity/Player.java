// Stand-in for Bukkit's Player: the stand-in server keeps one for each name, across quit and join.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;

public class Player implements Entity, CommandSender {
    private final Server server;
    private final String name;
    private boolean op;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean flying, allowFlight, invisible, invulnerable;
    private double health = 20;
    private float walkSpeed = 0.2f, flySpeed = 0.1f;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(component.toPlainText());
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Player other : server.getOnlinePlayers()) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    // An invulnerable player takes no damage and fires no event.
    public void damage(double amount) {
        // Game mode is not checked, so a creative player takes damage here, unlike in Bukkit.
        if (invulnerable) {
            return;
        }
        EntityDamageEvent event = new EntityDamageEvent(this);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // Health may go below zero here with no death, where Bukkit kills the player at zero.
            health -= amount;
        }
    }

    public double getHealth() {
        return health;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isFlying() {
        return flying;
    }

    /**
     * Bukkit throws when flying is set while flight is not allowed; this stub does not.
     */
    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    /**
     * No range check here; Bukkit throws for a speed outside -1 to 1.
     */
    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }
}
