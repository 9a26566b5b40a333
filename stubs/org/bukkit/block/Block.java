// Stand-in for Bukkit's Block: one block of the stand-in's world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    private Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public Material getType() {
        return type;
    }

    /**
     * Unlike Bukkit, changing the type here triggers no physics update.
     */
    public void setType(Material type) {
        this.type = type;
    }
}
