/*
 * Handles /unban. It looks up the target's active punishments in the shared PunishmentStore by
 * UUID and removes one ban through the store, passing the history file along. A permanent ban is
 * removed before a temporary one. If neither kind is active, the sender is told the player is not
 * banned.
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

public class UnbanCommand implements CommandExecutor {

    private String prefix;
    private PunishmentStore punishmentStore;
    private FileHandler history;

    public UnbanCommand(String prefix, PunishmentStore punishmentStore, FileHandler history) {
        this.prefix = prefix;
        this.punishmentStore = punishmentStore;
        this.history = history;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("punishments.unban")) {
            if(args.length == 0) {
                sender.sendMessage(ChatColor.WHITE + "Incorrect Usage! /unban <Player>");
                return true;
            }

            // The lookup is by name, so players who are offline can be unbanned.
            OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            // Active punishments are keyed by UUID, so the unban applies to the player's account
            // whatever name was typed for them.
            List<Punishment> punishments = punishmentStore.getActivePunishments(player.getUniqueId());

            // BAN is checked before TEMPBAN. A player with both active loses only the permanent
            // ban on this call and needs a second /unban to clear the temporary one.
            if(punishments.stream().anyMatch(punishment -> punishment.getPunishmentType() == PunishmentType.BAN)) {
                punishmentStore.removePunishment(player.getUniqueId(), PunishmentType.BAN, history);
                sender.sendMessage(prefix + ChatColor.WHITE + " You unbanned " + ChatColor.GREEN + player.getName());
                return true;
            } else if(punishments.stream().anyMatch(punishment -> punishment.getPunishmentType() == PunishmentType.TEMPBAN)) {
                // Reached only when no permanent ban is active; the sender gets the same
                // confirmation text as for a permanent ban.
                punishmentStore.removePunishment(player.getUniqueId(), PunishmentType.TEMPBAN, history);
                sender.sendMessage(prefix + ChatColor.WHITE + " You unbanned " + ChatColor.GREEN + player.getName());
                return true;
            }

            // Also reached for names that never joined, because getOfflinePlayer still returns a
            // player object, and that player has no active bans.
            sender.sendMessage(ChatColor.WHITE + "Error! " + player.getName()  + " is not banned!");
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
