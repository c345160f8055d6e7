/*
 * A kick: its null store means queue writes the history entry but never marks it Active or keeps
 * it in force.
 */
package me.garritro.punishments.punishments;

import me.garritro.punishments.util.FileHandler;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick extends Punishment {

    public Kick(String prefix, CommandSender sender, Player player, String[] args, FileHandler history) {
        super(PunishmentType.KICK, prefix, sender, player, null, args, history, null);
    }
}
