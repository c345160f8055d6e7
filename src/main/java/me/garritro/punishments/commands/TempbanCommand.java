/*
 * Handles /tempban. It needs a target and a duration token, converts the token to seconds through
 * TimeParser and wraps the result in a Time. Then it queues a TempBan with the full arguments, the
 * history file and the shared PunishmentStore. Every path returns true.
 */
package me.garritro.punishments.commands;

import me.garritro.punishments.punishments.TempBan;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;
import me.garritro.punishments.util.PunishmentStore;
import me.garritro.punishments.util.Time;
import me.garritro.punishments.util.TimeParser;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TempbanCommand implements CommandExecutor {

    private String prefix;
    private PunishmentStore punishmentStore;
    private FileHandler history;

    public TempbanCommand(String prefix, PunishmentStore punishmentStore, FileHandler history) {
        this.prefix = prefix;
        this.punishmentStore = punishmentStore;
        this.history = history;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission("punishments.tempban")) {

            // Both the target and the duration are required; the reason is optional.
            if(args.length < 2) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /tempban <Player> <Duration> [<Reason>...]");
                return true;
            }

            final OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            // What a token that cannot be parsed yields depends on TimeParser.
            final Time duration = new Time(TimeParser.toSeconds(args[1]));

            // Here there is no played-before or exempt check as /ban has; the whole args array,
            // duration token included, goes to TempBan.
            new TempBan(prefix, sender, player, duration, args, history, punishmentStore).queue();
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
