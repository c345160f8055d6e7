/*
 * Handles /history, which shows a player's past punishments five per page, built from the
 * Punishments section of the history file. Each entry is matched against the target's UUID by
 * parsing its Punished value, and each match becomes a coloured one-line summary in key order. The
 * file is only read, never written.
 */
package me.garritro.punishments.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class HistoryCommand implements CommandExecutor {

    private String prefix;
    private FileHandler history;

    public HistoryCommand(String prefix, FileHandler history) {
        this.prefix = prefix;
        this.history = history;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("punishments.command")) {

            if(args.length == 0) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /history <Player> [<Page>]");
                return true;
            }

            int page = 1;

            // Page defaults to 1; an args[1] that isn't a whole number of 1 or more ends the command
            // with an error instead of falling back.
            if(args.length >= 2) {
                try {
                    page = Integer.parseInt(args[1]);
                    if(page < 1) throw new NumberFormatException(args[1]);
                } catch (Exception e) {
                    sender.sendMessage(ChatColor.WHITE + args[1] + " is not a valid page number!");
                    return true;
                }
            }

            List<String> punishments = new ArrayList<>();

            final OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
            // Entries are matched by UUID, so they still match after a name change; the name
            // printed in each line is the one stored with the entry.
            UUID uuid = player.getUniqueId();

            ConfigurationSection punishmentSection = history.getConfig().getConfigurationSection("Punishments");

            // The list is still empty at this point, so the XOR in isValid reduces to a null check
            // on the section: with no Punishments section, the command goes straight to the
            // not-punished message.
            if(isValid(punishmentSection, punishments)) {
                addPunishments(punishmentSection, uuid, punishments);
            }

            if(punishments.isEmpty()) {
                sender.sendMessage(prefix + ChatColor.WHITE + " That player has not been punished!");
                return true;
            }

            // Example: 12 entries give (12 + 4) / 5 = 3 pages.
            final int max = (punishments.size() + 4) / 5;

            // The next-page hint is added only when a later page exists; on page 3 of 3 only the
            // header is sent.
            if(page < max) {
                sender.sendMessage(prefix + ChatColor.GOLD + " " + player.getName() + "'s history (" + page + "/" + max + ") " + ChatColor.GREEN + "\nType /history " + player.getName() + " " + (page + 1) + " to view the next page ");
            } else {
                sender.sendMessage(prefix + ChatColor.GOLD + " " + player.getName() + "'s history (" + page + "/" + max + ")");
            }

            // Page 2 skips 5 entries and sends entries 6 to 10.
            punishments.stream().skip((page - 1) * 5L).limit(5L).forEach(sender::sendMessage);
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }

    private boolean isValid(Object section, List<?> list) {
        return section != null ^ !list.isEmpty();
    }

    /**
     * UUID.fromString throws IllegalArgumentException on text that is not a UUID, and that
     * exception would end the command.
     */
    private boolean compareUUID(String text, UUID uuid) {
        return UUID.fromString(text).equals(uuid);
    }

    /**
     * An empty reason is shown as "no reason"; the other fields are printed exactly as stored.
     */
    private String format(String punisher, String punished, String reason, String time, String type) {
        return ChatColor.GREEN + punished + ChatColor.WHITE + " got a " + ChatColor.GREEN + type + ChatColor.WHITE + " from " + ChatColor.GREEN + punisher + ChatColor.WHITE + " for " + ChatColor.GREEN + (reason.isEmpty() ? "no reason" : reason) + ChatColor.WHITE + " on " + ChatColor.GREEN + time;
    }

    private List<String> addPunishments(ConfigurationSection punishmentSection, UUID uuid, List<String> list) {
        punishmentSection.getKeys(false).forEach(key -> {
            final ConfigurationSection section = punishmentSection.getConfigurationSection(key);

            // Punished is read as a name, a space, then the UUID in parentheses: for "<name>
            // (<uuid>)", index 0 gives the name, and index 1 with both parentheses removed gives
            // the bare UUID text.
            final String punished = section.getString("Punished").split(" ")[0];
            final String punishedUUID = section.getString("Punished").split(" ")[1].replaceAll("[(]", "").replaceAll("[)]", "");

            if (compareUUID(punishedUUID, uuid)) {
                final String punisher = section.getString("Punisher");
                final String reason = section.getString("Reason");
                final String time = section.getString("Time");
                // The type shown is the key text before the first hyphen, so a key Ban-3 is shown
                // as Ban.
                final String type = key.split("-")[0];

                list.add(format(punisher, punished, reason, time, type));
            }
        });
        return list;
    }
}
