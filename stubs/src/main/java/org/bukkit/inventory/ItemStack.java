// Stand-in of Bukkit's ItemStack.
package org.bukkit.inventory;
import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;
public class ItemStack {
    private SkullMeta meta = new SkullMeta();
    /**
     * Type and amount are ignored here, unlike Bukkit, which keeps both.
     */
    public ItemStack(Material type, int amount) {}
    public SkullMeta getItemMeta() { return meta; }
    public void setItemMeta(SkullMeta meta) { this.meta = meta; }
    public String toString() { return meta.toString(); }
}
