// Stand-in for Bukkit's Entity; players are the only entities of the stand-in server.
package org.bukkit.entity;

public interface Entity {
}
