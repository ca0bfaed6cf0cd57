/*
 * Builds a chest menu with one player head per given UUID. Each head is named after the player and
 * has two lore lines: weekly playtime and the time since last login. Both are read from the staff
 * data manager and formatted by the compact day/hour/minute/second formatter below, which the
 * relative-time helper reuses.
 */
package me.bbb908.staffmanagerx.UIs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.bbb908.staffmanagerx.StaffManagerX;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class StaffGUI {

    public static void openStaffGUI(Player viewer, List<UUID> staffUUIDs) {
        // Rounds up to whole 9-slot rows, with an extra row when the count is a multiple of 9,
        // capped at 54. For example, 10 UUIDs give (1+1)*9 = 18 slots and 9 UUIDs also give 18.
        // With more than 54 UUIDs the later heads find no free slot.
        int size = Math.min((staffUUIDs.size() / 9 + 1) * 9, 54);
        Inventory gui = Bukkit.createInventory(null, size, "§aStaff Members");
        for (UUID uuid : staffUUIDs) {
            OfflinePlayer staff = Bukkit.getOfflinePlayer(uuid);
            String displayName = staff.getName();
            if (displayName == null) displayName = "Unknown";
            // player head with playername
            ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwner(staff.getName());
            meta.setDisplayName(displayName);
            long weeklyPlaytimeSeconds = StaffManagerX.getStaffDataManager().getWeeklyPlaytime(uuid);
            long lastLoginTimestamp = StaffManagerX.getStaffDataManager().getLastLogin(uuid);
            String formattedPlaytime = formatSecondsToTime((int) weeklyPlaytimeSeconds);
            String formattedLastLogin = formatRelativeTime(lastLoginTimestamp);
            List<String> lore = new ArrayList<>();
            lore.add("Weekly Playtime: " + formattedPlaytime);
            lore.add("Last Login: " + formattedLastLogin);
            meta.setLore(lore);
            head.setItemMeta(meta);
            gui.addItem(head);
        }
        viewer.openInventory(gui);
    }

    private static String formatSecondsToTime(int totalSeconds) {
        // Splits the total into whole units, and units that are zero are skipped. For example,
        // 90061 gives "1d1h1m1s" and 3600 gives "1h".
        int days    = totalSeconds / 86400;
        int remainder = totalSeconds % 86400;
        int hours   = remainder / 3600;
        remainder   %= 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;

        StringBuilder formattedTime = new StringBuilder();

        if (days > 0) {
            formattedTime.append(days).append("d");
        }
        if (hours > 0) {
            formattedTime.append(hours).append("h");
        }
        if (minutes > 0) {
            formattedTime.append(minutes).append("m");
        }
        if (seconds > 0) {
            formattedTime.append(seconds).append("s");
        }

        // If we have no segments above, total seconds could be 0 or something odd.
        if (formattedTime.length() == 0) {
            formattedTime.append("Now");
        }

        return formattedTime.toString();
    }

    /**
     * Returns a compressed string indicating how long ago the player logged in,
     * based on lastLoginTimestamp in milliseconds since epoch.
     */
    private static String formatRelativeTime(long lastLoginTimestamp) {
        if (lastLoginTimestamp <= 0) {
            // If the login time was never recorded, or the player never logged in:
            return "Never";
        }
        long currentTime = System.currentTimeMillis();
        // A 125000 ms gap gives 125 seconds, which becomes "2m5s ago". A gap of zero or less
        // yields "Now" with no suffix.
        int diffSeconds = (int) ((currentTime - lastLoginTimestamp) / 1000);

        // Now produce a compressed string like "12m8s ago" or "3h15m5s ago"
        return formatSecondsToTime(diffSeconds) + (diffSeconds > 0 ? " ago" : "");
    }
}
