/*
 * Handles /unmute. A sender with the punishments.unmute permission names a player, and the command
 * lifts one kind of mute from the shared PunishmentStore, recording in the history file that the
 * lifted entries are no longer Active. A lasting MUTE is lifted before a TEMPMUTE, so a player who
 * has both needs two calls. Every path returns true, so Bukkit never shows the plugin.yml usage
 * text; the command sends its own instead.
 */
package me.garritro.punishments.commands;

import java.util.List;

import me.garritro.punishments.punishments.Punishment;
import me.garritro.punishments.punishments.PunishmentType;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnmuteCommand implements CommandExecutor {

    private String prefix;
    private PunishmentStore punishmentStore;
    private FileHandler history;

    public UnmuteCommand(String prefix, PunishmentStore punishmentStore, FileHandler history) {
        this.prefix = prefix;
        this.punishmentStore = punishmentStore;
        this.history = history;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("punishments.unmute")) {
            if(args.length == 0) {
                sender.sendMessage(ChatColor.WHITE + "Incorrect Usage! /unmute <Player>");
                return true;
            }

            // Only args[0] is read; any further words are ignored.
            OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            // The list can still hold temporary mutes that have already expired, because the store
            // drops those only when getInForce finds them; unmuting such a player still reports
            // success.
            List<Punishment> punishments = punishmentStore.getActivePunishments(player.getUniqueId());

            // As in /unban: the lasting MUTE first, then the TEMPMUTE.
            if(punishments.stream().anyMatch(punishment -> punishment.getPunishmentType() == PunishmentType.MUTE)) {
                // removePunishment lifts every MUTE the player has, not just one.
                punishmentStore.removePunishment(player.getUniqueId(), PunishmentType.MUTE, history);
                sender.sendMessage(prefix + ChatColor.WHITE + " You unmuted " + ChatColor.GREEN + player.getName());
                return true;
            } else if(punishments.stream().anyMatch(punishment -> punishment.getPunishmentType() == PunishmentType.TEMPMUTE)) {
                punishmentStore.removePunishment(player.getUniqueId(), PunishmentType.TEMPMUTE, history);
                sender.sendMessage(prefix + ChatColor.WHITE + " You unmuted " + ChatColor.GREEN + player.getName());
                return true;
            }

            sender.sendMessage(ChatColor.WHITE + "Error! " + player.getName()  + " is not muted!");
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
