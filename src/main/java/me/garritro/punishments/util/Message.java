/*
 * Builds the plug-in's prefixed messages from texts in the config, turning & codes into colour
 * codes. config is static and starts null, so setConfig must run before noPermission or exempt.
 */
package me.garritro.punishments.util;

import me.garritro.punishments.punishments.PunishmentType;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Message {

    private static FileConfiguration config;

    public static void setConfig(FileConfiguration config) {
        Message.config = config;
    }

    public static String format(String prefix, String text) {
        // Joins with one space, so a prefix "[P]" and the text "hi" give "[P] hi".
        return prefix + " " + text;
    }

    public static String noPermission(String prefix) {
        return format(prefix, ChatColor.RED + text("Messages.No-Permission"));
    }

    /**
     * The text under Messages.<Type>-Exempt, e.g. Messages.Kick-Exempt.
     */
    public static String exempt(String prefix, PunishmentType type) {
        // For TEMPBAN the path is Messages.TempBan-Exempt.
        return format(prefix, ChatColor.WHITE + text("Messages." + type.getName() + "-Exempt"));
    }

    private static String text(String path) {
        return ChatColor.translateAlternateColorCodes('&', config.getString(path));
    }
}
