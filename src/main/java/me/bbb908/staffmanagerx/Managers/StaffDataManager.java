/*
 * Stores per-staff counters in data.properties in the plugin's data folder, under keys
 * "<uuid>.lastLogin", "<uuid>.weekBeginning" and "<uuid>.playtime". The constructor loads the file
 * once; each set call and removeStaffData rewrite the whole file at once, and a missing field
 * reads as 0.
 */
package me.bbb908.staffmanagerx.Managers;

import java.io.*;
import java.util.*;

import me.bbb908.staffmanagerx.StaffManagerX;

public class StaffDataManager {
    private final Properties data = new Properties();
    private final File file = new File(StaffManagerX.instance.getDataFolder(), "data.properties");

    public StaffDataManager() {
        if (file.exists()) try (Reader reader = new FileReader(file)) { data.load(reader); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Staff are the distinct texts before the first dot of the keys, so a key with no dot, or with
     * a prefix that is not a UUID, throws.
     */
    public List<UUID> getStaffUUIDs() { return data.stringPropertyNames().stream().map(key -> UUID.fromString(key.substring(0, key.indexOf('.')))).distinct().toList(); }
    public long getLastLogin(UUID uuid) { return get(uuid, "lastLogin"); }
    public void setLastLogin(UUID uuid, long time) { set(uuid, "lastLogin", time); }
    public long getWeekBeginning(UUID uuid) { return get(uuid, "weekBeginning"); }
    public void setWeekBeginning(UUID uuid, long time) { set(uuid, "weekBeginning", time); }
    public long getWeeklyPlaytime(UUID uuid) { return get(uuid, "playtime"); }
    public void setPlaytime(UUID uuid, long seconds) { set(uuid, "playtime", seconds); }
    /**
     * Reads, adds and stores: a stored 50 plus 2 saves 52.
     */
    public void addPlaytime(UUID uuid, long seconds) { setPlaytime(uuid, getWeeklyPlaytime(uuid) + seconds); }
    /**
     * The trailing dot limits the match to this UUID's own fields.
     */
    public void removeStaffData(UUID uuid) { data.keySet().removeIf(key -> key.toString().startsWith(uuid + ".")); save(); }
    private long get(UUID uuid, String key) { return Long.parseLong(data.getProperty(uuid + "." + key, "0")); }
    private void set(UUID uuid, String key, long value) { data.setProperty(uuid + "." + key, String.valueOf(value)); save(); }

    private void save() {
        try (Writer writer = new FileWriter(file)) { data.store(writer, null); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
