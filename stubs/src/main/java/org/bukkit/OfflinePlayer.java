// Stand-in of Bukkit's OfflinePlayer.
package org.bukkit;
import java.util.*;
/**
 * In Bukkit, OfflinePlayer is an interface, not class.
 */
public class OfflinePlayer {
    private final UUID uuid;
    private final String name;
    protected boolean op, online;
    protected final Set<String> permissions = new HashSet<>();
    public OfflinePlayer(UUID uuid, String name) { this.uuid = uuid; this.name = name; }
    public UUID getUniqueId() { return uuid; }
    public String getName() { return name; }
    public boolean isOp() { return op; }
    public boolean isOnline() { return online; }
}
