/*
 * A mute with an end: for a duration of 600 seconds, end is now plus 600000 ms, and the reason is
 * the words after the name and duration.
 */
package me.garritro.punishments.punishments;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;
import me.garritro.punishments.util.Time;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class TempMute extends Punishment {

    public TempMute(String prefix, CommandSender sender, OfflinePlayer player, Time duration, String[] args, FileHandler history, PunishmentStore store) {
        super(PunishmentType.TEMPMUTE, prefix, sender, player, duration, args, history, store);
    }
}
