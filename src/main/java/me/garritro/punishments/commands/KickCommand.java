/*
 * Handles /kick, which only reaches online players. After the permission and argument checks it
 * stops when CheckPlayer's fullCheck returns true, and also when the target holds the kick exempt
 * permission. Otherwise it passes the arguments and the history file to a Kick object and queues
 * it. Kick receives no PunishmentStore, unlike the ban and mute commands.
 */
package me.garritro.punishments.commands;

import me.garritro.punishments.punishments.Kick;
import me.garritro.punishments.punishments.PunishmentType;
import me.garritro.punishments.util.CheckPlayer;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickCommand implements CommandExecutor {

    private String prefix;
    private FileHandler history;

    public KickCommand(String prefix, FileHandler history) {
        this.prefix = prefix;
        this.history = history;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission("punishments.kick")) {

            if(args.length == 0) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /kick <Player> [<Reason>...]");
                return true;
            }

            // Bukkit.getPlayer matches online players only and returns null when none matches.
            final Player player = Bukkit.getPlayer(args[0]);
            // A true fullCheck is reported as the target not being online, and the command stops
            // before player is dereferenced for the exempt check.
            if(new CheckPlayer(player).fullCheck()) {
                sender.sendMessage(Message.format(prefix, ChatColor.WHITE + "Error! " + args[0] + " is not online!"));
                return true;
            }
            if(player.hasPermission("punishments.kick.exempt")) {
                sender.sendMessage(Message.exempt(prefix, PunishmentType.KICK));
                return true;
            }

            new Kick(prefix, sender, player, args, history).queue();
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }

}
