/*
 * Handles /mute for any player who has joined before, whether online or not. It checks the
 * sender's permission and the argument count, refuses unknown players and online players holding
 * the mute exempt permission, and then queues a Mute. The Mute gets the full arguments, the
 * history file and the shared PunishmentStore, which UnmuteCommand and the chat listener also
 * receive.
 */
package me.garritro.punishments.commands;

import me.garritro.punishments.punishments.Mute;
import me.garritro.punishments.punishments.PunishmentType;
import me.garritro.punishments.util.CheckPlayer;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteCommand implements CommandExecutor {

    private String prefix;
    private FileHandler history;

    private PunishmentStore store;

    public MuteCommand(String prefix, FileHandler history, PunishmentStore store) {
        this.prefix = prefix;
        this.history = history;
        this.store = store;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission("punishments.mute")) {

            if(args.length == 0){
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /mute <Player> [<Reason>...]");
                return true;
            }

            // Looked up by name so that offline players can be muted too.
            final OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            if(!new CheckPlayer(player).hasPlayedBefore()) {
                sender.sendMessage(Message.format(prefix, ChatColor.WHITE + "Error! " + args[0] + " has not played before!"));
                return true;
            }
            // The cast to Player runs only after CheckPlayer reports the target online, because &&
            // short-circuits; offline targets are never checked for exemption.
            if(new CheckPlayer(player).isOnline() && ((Player) player).hasPermission("punishments.mute.exempt")) {
                sender.sendMessage(Message.exempt(prefix, PunishmentType.MUTE));
                return true;
            }

            new Mute(prefix, sender, player, args, history, store).queue();
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
