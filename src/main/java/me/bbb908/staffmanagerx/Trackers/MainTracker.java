package me.bbb908.staffmanagerx.Trackers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.bbb908.staffmanagerx.StaffManagerX;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listener that keeps the list of online staff, adds their playtime, and demotes staff who have
 * been offline too long.
 */
public class MainTracker implements Listener {

    // Create a new array list of players to track who's a staff member on the server.
    public List<Player> playerList = new ArrayList<>();

    /**
     * Any call stamps the last login as now. 604800000 ms is 7 days (7 × 86,400 × 1000). A stored
     * week start of 0 also counts as expired.
     */
    public void initStaff(Player player) {
        // Initialize the staff member in our storage and add them to the list
        // we use to keep track of which players to give playtime to.
        playerList.add(player);
        StaffManagerX.getStaffDataManager().setLastLogin(player.getUniqueId(), System.currentTimeMillis());
        // Start a new week if none was recorded or the current one is older than 7 days.
        if (StaffManagerX.getStaffDataManager().getWeekBeginning(player.getUniqueId()) == 0 || System.currentTimeMillis() - StaffManagerX.getStaffDataManager().getWeekBeginning(player.getUniqueId()) > 604800000) {
            // The new week starts at this moment, not at the end of the old week, and the playtime
            // count is zeroed with it.
            StaffManagerX.getStaffDataManager().setWeekBeginning(player.getUniqueId(), System.currentTimeMillis());
            StaffManagerX.getStaffDataManager().setPlaytime(player.getUniqueId(), 0);
        }
    }

    /**
     * Sets up three repeating tasks on the main thread. StaffManagerX.instance must already be set
     * when this runs.
     */
    public MainTracker() {
        // Add 2 seconds of playtime to staff members every 40 ticks (2 seconds).
        Bukkit.getScheduler().runTaskTimer(StaffManagerX.instance, new Runnable() {
            @Override
            public void run() {
                // Loop over a copy so the remove below cannot break the loop.
                for (Player player : new ArrayList<>(playerList)) {
                    if (player.isOnline() && player.hasPermission("staffmanager.managed")) {
                        // 2 seconds of playtime per 40-tick run, at 20 ticks per second.
                        StaffManagerX.getStaffDataManager().addPlaytime(player.getUniqueId(), 2);
                    } else {
                        // A player who left or lost the permission stops earning time. The resync
                        // task adds them back only if they get it again.
                        playerList.remove(player);
                    }
                }
            }
        }, 40, 40);

        // Check for inactive offline staff every 800 ticks (40 seconds) and demote them.
        Bukkit.getScheduler().runTaskTimer(StaffManagerX.instance, new Runnable() {
            @Override
            public void run() {
                for (UUID uuid : StaffManagerX.getStaffDataManager().getStaffUUIDs()) {
                    OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
                    // Ops are never demoted. Online players are skipped, so the offline time
                    // counts from the last recorded login, not from logout.
                    if (!player.isOp() && !player.isOnline()) {
                        long lastLogin = StaffManagerX.getStaffDataManager().getLastLogin(player.getUniqueId());
                        // The 1000L makes this long math. For example, 86,400 seconds becomes
                        // 86,400,000 ms.
                        if (System.currentTimeMillis() - lastLogin >= StaffManagerX.getConfigManager().getMaxTimeOffSeconds() * 1000L) {
                            String demoteCmd = StaffManagerX.getConfigManager().getDemoteCommand();
                            // $player$ is replaced with the UUID string, not the player name.
                            demoteCmd = demoteCmd.replace("$player$", player.getUniqueId().toString());
                            // run the demotion command
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), demoteCmd);
                            // remove them from our storage
                            StaffManagerX.getStaffDataManager().removeStaffData(player.getUniqueId());
                            // update our webhooks
                            StaffManagerX.getDiscordManager().sendEmbed("Automatic Demotion", "We've demoted the user '" + player.getName() + "' due to inactivity. Didn't want this? Give them the staffmanager.neverdemote permission or increase the allowed inactivity time.");
                        }
                    }
                }
            }
        }, 40, 800);

        // Add online staff to the tracker steadily, in case they weren't picked up on join
        Bukkit.getScheduler().runTaskTimer(StaffManagerX.instance, new Runnable() {
            @Override
            public void run() {
                // Catches players who got the permission after joining. Note that initStaff resets
                // their last login to now.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (player.hasPermission("staffmanager.managed")) {
                        if (!playerList.contains(player)) {
                            initStaff(player);
                        }
                    }
                }
            }
        }, 400, 400);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (event.getPlayer().hasPermission("staffmanager.managed")) {
            initStaff(event.getPlayer());
        }
        // The alert check does not depend on the managed check.
        if (event.getPlayer().hasPermission("staffmanager.alert")) {
            StaffManagerX.instance.addAlertedPlayer(event.getPlayer());
        }
    }
}
