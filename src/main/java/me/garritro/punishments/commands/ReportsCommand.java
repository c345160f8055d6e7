/*
 * Handles /reports, which prints every stored report from the reports file grouped by reported
 * player. It only reads the file; ReportCommand is the one that writes it.
 */
package me.garritro.punishments.commands;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class ReportsCommand implements CommandExecutor {

    private String prefix;
    private FileHandler reports;

    public ReportsCommand(String prefix, FileHandler reports) {
        this.prefix = prefix;
        this.reports = reports;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("punishments.reports")) {

            // Only the form with no arguments does anything; with any arguments the command sends
            // nothing and returns.
            if(args.length == 0) {
                FileConfiguration config = reports.getConfig();

                // This heading is sent before the check below, so it also appears when there are
                // no reports.
                sender.sendMessage(ChatColor.GREEN + "Here are all the reports");

                if(config.getConfigurationSection("Reports") != null) {
                    // Goes through each reported player key, then each reporter key under it, and
                    // prints the stored reason; the reporter key is used for the lookup but is not
                    // shown.
                    config.getConfigurationSection("Reports").getKeys(false).forEach(player -> config.getConfigurationSection("Reports." + player).getKeys(false).forEach(report -> sender.sendMessage(prefix + ChatColor.WHITE + " " + player + ChatColor.GOLD + " was reported for " + ChatColor.RED + config.getString("Reports." + player + "." + report))));
                } else
                    sender.sendMessage(ChatColor.GREEN + "There are no reports");
            }
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
