// Stand-in for Bukkit's Player (the Minecraft server's player), which is not served here.
// No member: the API only passes players through. The real server brings the real type.
package org.bukkit.entity;

/**
 * Empty here, while Bukkit's Player declares many methods that implementers must supply.
 */
public interface Player {
}
