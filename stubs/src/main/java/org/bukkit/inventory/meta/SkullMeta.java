// Stand-in of Bukkit's SkullMeta.
package org.bukkit.inventory.meta;
import java.util.List;
public class SkullMeta {
    private String displayName;
    private List<String> lore;
    /**
     * Ignored here, whereas Bukkit sets the skull's owner.
     */
    public void setOwner(String owner) {}
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public String toString() { return displayName + " " + lore; }
}
