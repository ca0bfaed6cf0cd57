// Stand-in of Bukkit's Inventory.
package org.bukkit.inventory;
import java.util.*;
public class Inventory {
    private final int size;
    private final String title;
    private final List<ItemStack> items = new ArrayList<>();
    public Inventory(int size, String title) { this.size = size; this.title = title; }
    /**
     * Appends past the size, unlike Bukkit, which returns items that don't fit.
     */
    public void addItem(ItemStack item) { items.add(item); }
    public String toString() { String text = "screen \"" + title + "\", " + size + " slots"; for (ItemStack item : items) text += "\n  " + item; return text; }
}
