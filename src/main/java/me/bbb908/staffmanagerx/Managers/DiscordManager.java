/*
 * Sends an alert two ways: each player in the plugin's alertedPlayers list gets "title:
 * description", and when the configured webhook URL is non-empty, the same pair is POSTed as one
 * JSON embed. The request is sent asynchronously and its response is discarded, so nothing here
 * reports a failed delivery.
 */
package me.bbb908.staffmanagerx.Managers;

import java.net.URI;
import java.net.http.*;

import me.bbb908.staffmanagerx.StaffManagerX;

import org.bukkit.entity.Player;

public class DiscordManager {
    public void sendEmbed(String title, String description) {
        for (Player player : StaffManagerX.instance.alertedPlayers) player.sendMessage(title + ": " + description);
        String url = StaffManagerX.getConfigManager().getWebhookUrl();
        if (url.isEmpty()) return;
        String json = "{\"embeds\":[{\"title\":" + quote(title) + ",\"description\":" + quote(description) + "}]}";
        HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.discarding());
    }

    /**
     * Backslashes are escaped before quotes, so the backslash added for a quote isn't doubled: a"b
     * becomes "a\"b".
     */
    private static String quote(String text) { return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
