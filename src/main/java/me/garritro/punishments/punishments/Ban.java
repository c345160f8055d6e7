/*
 * A lasting ban: with no duration, the reason is the words after the name and end stays 0, so it
 * never expires.
 */
package me.garritro.punishments.punishments;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Ban extends Punishment {

    public Ban(String prefix, CommandSender sender, OfflinePlayer player, String[] args, FileHandler history, PunishmentStore store) {
        super(PunishmentType.BAN, prefix, sender, player, null, args, history, store);
    }
}
