/*
 * A ban with an end: the reason starts after the name and duration, and end is now plus duration
 * seconds times 1000, so 3600 seconds ends one hour later.
 */
package me.garritro.punishments.punishments;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;
import me.garritro.punishments.util.Time;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class TempBan extends Punishment {

    public TempBan(String prefix, CommandSender sender, OfflinePlayer player, Time duration, String[] args, FileHandler history, PunishmentStore store) {
        super(PunishmentType.TEMPBAN, prefix, sender, player, duration, args, history, store);
    }
}
