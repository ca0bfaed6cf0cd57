// Stand-in of Bukkit's Player.
package org.bukkit.entity;
import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
public class Player extends OfflinePlayer implements CommandSender {
    public Player(UUID uuid, String name) { super(uuid, name); }
    /**
     * Operator status is ignored here, unlike Bukkit, where ops hold permissions whose default is
     * op.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { if (isOnline()) Bukkit.print("[to " + getName() + "] " + message); }
    public void openInventory(Inventory inventory) { sendMessage("opens " + inventory); }
}
