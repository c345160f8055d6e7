/*
 * Handles /report, which stores a reason per reporter and reported player in the reports file and
 * saves the file after each report.
 */
package me.garritro.punishments.commands;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.Message;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReportCommand implements CommandExecutor {

    private String prefix;
    private FileHandler reports;

    public ReportCommand(String prefix, FileHandler reports) {
        this.prefix = prefix;
        this.reports = reports;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("punishments.report")) {
            // Needs a target and at least one reason word; /report alone or /report with only a
            // name is rejected.
            if(args.length <= 1) {
                sender.sendMessage(prefix + ChatColor.WHITE + " Incorrect usage! /report <User> <Reason>...");
                return true;
            }

            // Arguments after the target are joined by single spaces, so "/report Name spam in
            // chat" stores "spam in chat".
            final String reason = Arrays.stream(args).skip(1).collect(Collectors.joining(" ")).trim();

            // Under the path Reports.<target>.<reporter>, a new report from the same sender about
            // the same player replaces the earlier reason.
            reports.getConfig().set("Reports." + Bukkit.getOfflinePlayer(args[0]).getName() + "." + sender.getName(), reason);
            sender.sendMessage(prefix + ChatColor.GREEN + " You successfully reported " + ChatColor.GOLD + Bukkit.getOfflinePlayer(args[0]).getName());
            reports.save();
        } else
            sender.sendMessage(Message.noPermission(prefix));
        return true;
    }
}
