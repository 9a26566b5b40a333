// Stand-in for Bukkit's Material: the blocks of the stand-in's flat world.
package org.bukkit;

public enum Material {
    AIR, DIRT, GRASS_BLOCK, DIRT_PATH
}
