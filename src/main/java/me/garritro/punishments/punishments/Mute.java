/*
 * A lasting mute: the reason is the words after the name, end stays 0 so it never expires, and
 * queue adds it to the store.
 */
package me.garritro.punishments.punishments;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Mute extends Punishment {

    public Mute(String prefix, CommandSender sender, OfflinePlayer player, String[] args, FileHandler history, PunishmentStore store) {
        super(PunishmentType.MUTE, prefix, sender, player, null, args, history, store);
    }
}
