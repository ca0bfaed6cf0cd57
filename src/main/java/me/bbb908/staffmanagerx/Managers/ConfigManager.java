/*
 * Reads the time-off limit, demotion command and webhook URL from the plugin's config on every
 * call, and keeps no state of its own.
 */
package me.bbb908.staffmanagerx.Managers;

import me.bbb908.staffmanagerx.StaffManagerX;

public class ConfigManager {
    public long getMaxTimeOffSeconds() { return StaffManagerX.instance.getConfig().getLong("max-time-off-seconds"); }
    public String getDemoteCommand() { return StaffManagerX.instance.getConfig().getString("demote-command"); }
    public String getWebhookUrl() { return StaffManagerX.instance.getConfig().getString("webhook-url"); }
}
