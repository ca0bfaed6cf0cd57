// Stand-in of the Bukkit server (also its scheduler and plugin manager), with a console read line by line.
package org.bukkit;
import java.io.*;
import java.util.*;
import java.util.function.LongConsumer;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
public class Bukkit {
    public static final StringBuilder printed = new StringBuilder();
    public static File dataFolder;
    private static JavaPlugin plugin;
    private static final Map<UUID, Player> players = new HashMap<>();
    private static final List<LongConsumer> tasks = new ArrayList<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final CommandSender console = message -> print("[console] " + message);
    private static long tick;
    public static Bukkit getScheduler() { return new Bukkit(); }
    public static Bukkit getPluginManager() { return new Bukkit(); }
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.add(t -> { if (t >= delay && (t - delay) % period == 0) task.run(); }); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public static Collection<Player> getOnlinePlayers() { return players.values().stream().filter(Player::isOnline).toList(); }
    public static OfflinePlayer getOfflinePlayer(UUID uuid) { return players.containsKey(uuid) ? players.get(uuid) : new OfflinePlayer(uuid, null); }
    public static CommandSender getConsoleSender() { return console; }
    /**
     * Only echoes "/command" to the console output and always returns true, whereas real Bukkit
     * runs the command and returns whether it was found.
     */
    public static boolean dispatchCommand(CommandSender sender, String command) { console.sendMessage("/" + command); return true; }
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
    public static void print(String line) { printed.append(line).append('\n'); System.out.println(line); }
    public static UUID uuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public static void main(String[] args) throws Exception {
        printed.setLength(0); players.clear(); tasks.clear(); listeners.clear(); tick = 0;
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(args.length > 0 ? args[0] : "plugins", (String) yml.get("name"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) run(line.trim().split("\\s+"));
    }
    private static void run(String[] w) throws Exception {
        Player player = w.length > 1 ? players.get(uuid(w[1])) : null;
        switch (w[0]) {
        case "join" -> {
            players.put(uuid(w[1]), player = new Player(uuid(w[1]), w[1]));
            player.online = true;
            for (int i = 2; i < w.length; i++) if (w[i].equals("op")) player.op = true; else player.permissions.add(w[i]);
            // Every @EventHandler method of every listener gets the join event, whatever its
            // parameter type, unlike real Bukkit, which dispatches by event type.
            for (Listener listener : listeners) for (var method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerJoinEvent(player));
        }
        case "perm" -> { if (w[2].startsWith("-")) player.permissions.remove(w[2].substring(1)); else player.permissions.add(w[2]); }
        case "quit" -> player.online = false;
        case "tick" -> { for (long end = tick + Long.parseLong(w[1]); tick < end; ) { tick++; for (LongConsumer task : tasks) task.accept(tick); } }
        case "wait" -> Thread.sleep(Long.parseLong(w[1]) * 1000);
        case "" -> {}
        default -> {
            CommandSender sender = w[0].startsWith("/") ? console : players.get(uuid(w[0]));
            if (sender != console) w = Arrays.copyOfRange(w, 1, w.length);
            plugin.onCommand(sender, new Command(), w[0].substring(1), Arrays.copyOfRange(w, 1, w.length));
        }
        }
    }
}
