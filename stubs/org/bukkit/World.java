// Stand-in for Bukkit's World: flat, GRASS_BLOCK at y 63, DIRT below, AIR above, but for blocks set since.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private boolean storm, thundering;

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z),
                y > 63 ? Material.AIR : y == 63 ? Material.GRASS_BLOCK : Material.DIRT));
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
