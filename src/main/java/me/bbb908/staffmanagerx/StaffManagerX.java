/*
 * Enables the plugin by publishing the static instance, writing the default config, building the
 * data, config and Discord managers and registering MainTracker for events; other classes then
 * reach the managers through the static getters. A command from a player opens StaffGUI over every
 * stored staff UUID.
 */
package me.bbb908.staffmanagerx;

import java.util.*;

import me.bbb908.staffmanagerx.Managers.*;
import me.bbb908.staffmanagerx.Trackers.MainTracker;
import me.bbb908.staffmanagerx.UIs.StaffGUI;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffManagerX extends JavaPlugin {
    public static StaffManagerX instance;
    private static StaffDataManager staffDataManager;
    private static ConfigManager configManager;
    private static DiscordManager discordManager;
    /**
     * Receives DiscordManager's in-game alert lines; entries are added through addAlertedPlayer.
     */
    public List<Player> alertedPlayers = new ArrayList<>();

    @Override
    public void onEnable() {
        // Must come before the managers are built, because StaffDataManager's file field calls
        // instance.getDataFolder() and the other managers read instance's config.
        instance = this;
        saveDefaultConfig();
        staffDataManager = new StaffDataManager();
        configManager = new ConfigManager();
        discordManager = new DiscordManager();
        Bukkit.getPluginManager().registerEvents(new MainTracker(), this);
    }

    public static StaffDataManager getStaffDataManager() { return staffDataManager; }
    public static ConfigManager getConfigManager() { return configManager; }
    public static DiscordManager getDiscordManager() { return discordManager; }
    public void addAlertedPlayer(Player player) { alertedPlayers.add(player); }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label and args are ignored, so any command routed here opens the same screen.
        if (sender instanceof Player) StaffGUI.openStaffGUI((Player) sender, getStaffDataManager().getStaffUUIDs());
        else sender.sendMessage("Only players can open the staff screen.");
        // Returning true on both paths stops Bukkit from sending the command's usage text.
        return true;
    }
}
