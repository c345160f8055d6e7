/*
 * Handles /ban. It checks the sender's permission and needs a target name, then refuses targets
 * that have never joined and online targets that hold the exempt permission. Otherwise it hands
 * the whole argument array, the history file and the shared PunishmentStore to a Ban object and
 * queues it. Every path returns true, so the platform never prints the command's usage text
 * itself.
 */
package me.garritro.punishments.commands;

import me.garritro.punishments.punishments.Ban;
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

public class BanCommand implements CommandExecutor {

    private String prefix;
    private FileHandler history;

    private PunishmentStore store;

    public BanCommand(String prefix, FileHandler history, PunishmentStore store) {
        this.prefix = prefix;
        this.history = history;
        this.store = store;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission("punishments.ban")) {

            if(args.length == 0) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /ban <Player> [<Reason>...]");
                return true;
            }

            // Looked up by name so that offline players can be banned; the exempt check below can
            // only apply to a target who is online.
            final OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            if(!new CheckPlayer(player).hasPlayedBefore()) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Error! " + args[0] + " has never played before!");
                return true;
            }
            // && short-circuits, so the cast to Player runs only after CheckPlayer reports the
            // target online.
            if(new CheckPlayer(player).isOnline() && ((Player) player).hasPermission("punishments.ban.exempt")) {
                sender.sendMessage(prefix + ChatColor.WHITE + " This player cannot be banned.");
                return true;
            }

            // args still holds the target name as its first element, and Ban receives it that way.
            new Ban(prefix, sender, player, args, history, store).queue();
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
