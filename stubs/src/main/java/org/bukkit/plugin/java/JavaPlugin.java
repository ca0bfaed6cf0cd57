// Stand-in of Bukkit's JavaPlugin.
package org.bukkit.plugin.java;
import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
public class JavaPlugin {
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public File getDataFolder() { return Bukkit.dataFolder; }
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) { getDataFolder().mkdirs(); Files.copy(in, file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /**
     * Reads config.yml from disk on every call, whereas real JavaPlugin caches the loaded config
     * until reloadConfig.
     */
    public YamlConfiguration getConfig() { return new YamlConfiguration(new File(getDataFolder(), "config.yml")); }
}
