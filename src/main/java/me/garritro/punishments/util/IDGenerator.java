/*
 * Keeps the last number given to each punishment type in one static map shared by the whole
 * plug-in, so history keys such as Ban-3 stay unique. setupValues must run before next or any
 * getter: it seeds every counter from the config, where a missing key reads as 0.
 */
package me.garritro.punishments.util;

import java.util.EnumMap;
import java.util.Map;

import me.garritro.punishments.punishments.PunishmentType;

import org.bukkit.configuration.file.FileConfiguration;

public class IDGenerator {

    // The last number given to each type.
    private static Map<PunishmentType, Integer> ids = new EnumMap<>(PunishmentType.class);

    /**
     * Reads the counters that PunishmentPlugin.saveValues writes.
     */
    public static void setupValues(FileConfiguration config) {
        ids.put(PunishmentType.KICK, config.getInt("Values.Kick-ID"));
        ids.put(PunishmentType.MUTE, config.getInt("Values.Mute-ID"));
        ids.put(PunishmentType.BAN, config.getInt("Values.Ban-ID"));
        ids.put(PunishmentType.TEMPMUTE, config.getInt("Values.TempMute-ID"));
        ids.put(PunishmentType.TEMPBAN, config.getInt("Values.TempbanCommand-ID"));
    }

    public static int next(PunishmentType type) {
        // merge stores and returns the old value plus 1, or 1 when none is stored; a counter at 4
        // gives 5.
        return ids.merge(type, 1, Integer::sum);
    }

    public static int getKick() {
        return ids.get(PunishmentType.KICK);
    }

    public static int getMute() {
        return ids.get(PunishmentType.MUTE);
    }

    public static int getBan() {
        return ids.get(PunishmentType.BAN);
    }

    public static int getTempmute() {
        return ids.get(PunishmentType.TEMPMUTE);
    }

    public static int getTempban() {
        return ids.get(PunishmentType.TEMPBAN);
    }
}
