/*
 * Runs the plugin end to end on the stub server. Each test seeds files in a temporary folder and
 * feeds script lines such as join, perm, quit, tick and commands to Bukkit.main through standard
 * input. It then checks the captured output and the saved data.properties. Bukkit.main clears
 * players, tasks and listeners on every call while the folder stays, so a second run acts as a
 * server restart.
 */
package me.bbb908.staffmanagerx;

import static org.bukkit.Bukkit.uuid;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class StaffManagerXTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    String run(String... lines) throws Exception {
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        Bukkit.main(new String[] {folder.getRoot().getPath()});
        return Bukkit.printed.toString();
    }
    /**
     * Turns names into join lines that grant staffmanager.managed, e.g. ("A", "B") gives "join A
     * staffmanager.managed\njoin B staffmanager.managed"; an appended " op" reaches only the last
     * line.
     */
    String staff(String... names) { return "join " + String.join(" staffmanager.managed\njoin ", names) + " staffmanager.managed"; }
    Path file(String name) throws IOException { return Files.createDirectories(folder.getRoot().toPath().resolve("StaffManagerX")).resolve(name); }
    Properties data() throws IOException { Properties data = new Properties(); data.load(Files.newBufferedReader(file("data.properties"))); return data; }
    String get(String name, String key) throws IOException { return data().getProperty(uuid(name) + "." + key); }

    @Test public void joinStartsANewWeekForStaffOnlyAndItSurvivesARestart() throws Exception {
        // weekBeginning=1 is long past, so when Old joins its week restarts and its 50 seconds are
        // dropped; 40 ticks then leave each staff member at 2.
        Files.writeString(file("data.properties"), uuid("Old") + ".weekBeginning=1\n" + uuid("Old") + ".playtime=50");
        long start = System.currentTimeMillis();
        run(staff("New", "Old"), "join Guest", "tick 40");
        for (String name : new String[] {"New", "Old"}) assertTrue(Long.parseLong(get(name, "lastLogin")) >= start && Long.parseLong(get(name, "weekBeginning")) >= start && get(name, "playtime").equals("2"));
        // Six entries are three keys for each of the two staff; Guest lacks the permission and
        // gets none.
        assertEquals(6, data().size());
        run(staff("New"), "tick 40");
        assertEquals("4", get("New", "playtime"));
    }

    @Test public void onlineStaffGainTwoSecondsEveryFortyTicks() throws Exception {
        run(staff("Stays", "Quits", "Loses"), "join Late", "tick 80", "quit Quits", "perm Loses -staffmanager.managed", "perm Late staffmanager.managed", "tick 400");
        // Stays is online as staff for all 480 ticks, which is 12 periods of 2 seconds and gives
        // 24; Quits and Loses stop counting after the first 80 ticks, at 4.
        assertEquals("24 4 4 4", get("Stays", "playtime") + " " + get("Quits", "playtime") + " " + get("Loses", "playtime") + " " + get("Late", "playtime"));
    }

    @Test public void staffOfflineTooLongAreDemotedAndAnnounced() throws Exception {
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CompletableFuture<String> embed = new CompletableFuture<>();
        receiver.createContext("/", exchange -> embed.complete(new String(exchange.getRequestBody().readAllBytes())));
        receiver.start();
        Files.writeString(file("config.yml"), "max-time-off-seconds: 1\ndemote-command: lp user $player$ parent set default\nwebhook-url: http://127.0.0.1:" + receiver.getAddress().getPort());
        String out = run(staff("Away", "Online"), staff("Op") + " op", "join Admin staffmanager.alert", "quit Away", "quit Op", "wait 2", staff("Recent"), "quit Recent", "tick 800");
        // $player$ is replaced with Away's UUID, not its name, and the alert to Admin comes right
        // after the console command.
        assertTrue(out.contains("[console] /lp user " + uuid("Away") + " parent set default\n[to Admin] Automatic Demotion: "));
        assertEquals(9, data().size());
        // The request body arrives on the HTTP server's own thread, so the future is awaited with
        // a timeout instead of being read at once.
        assertTrue(embed.get(9, TimeUnit.SECONDS).startsWith("{\"embeds\":[{\"title\":\"Automatic Demotion\",\"description\":\"We've demoted the user 'Away'"));
        receiver.stop(0);
    }

    @Test public void staffCommandShowsAHeadPerStaffMember() throws Exception {
        String seed = UUID.randomUUID() + ".playtime=93784";
        for (int i = 0; i < 51; i++) seed += "\n" + new UUID(0, i) + ".playtime=0";
        Files.writeString(file("data.properties"), seed);
        String out = run(staff("Mod1"), "Mod1 /staff", staff("Mod2"), "Mod1 /staff", "/staff");
        assertTrue(out.startsWith("[to Mod1] opens screen \"§aStaff Members\", 54 slots\n") && out.split("54 slots").length == 3);
        // 93784 seconds is 86400 + 7200 + 180 + 4, shown as 1d2h3m4s; the stub gives the seeded
        // UUIDs no name, hence Unknown.
        assertTrue(out.contains("  Unknown [Weekly Playtime: 1d2h3m4s, Last Login: Never]") && out.contains("  Mod2 [Weekly Playtime: Now, Last Login: Now]"));
        // 107 heads in all: the first screen holds Mod1 plus the 52 seeded UUIDs (53), and the
        // second adds Mod2 (54).
        assertEquals(108, out.split("Weekly Playtime").length);
        assertTrue(out.endsWith("[console] Only players can open the staff screen.\n"));
    }
}
