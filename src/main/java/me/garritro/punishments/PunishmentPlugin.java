/*
 * Sets up the punishment plugin when the server enables it. It writes the default config if none
 * exists, reads the chat prefix, opens the history and reports YAML files, registers the chat and
 * connect listeners, loads stored punishments and then binds the command executors. Every executor
 * and listener gets the same prefix string, the same history or reports FileHandler and the single
 * PunishmentStore, so they all share that state. On disable the current IDGenerator counters are
 * written back into config.yml, where IDGenerator.setupValues reads them on the next enable.
 */
package me.garritro.punishments;

import java.io.File;

import me.garritro.punishments.commands.BanCommand;
import me.garritro.punishments.commands.HistoryCommand;
import me.garritro.punishments.commands.KickCommand;
import me.garritro.punishments.commands.MuteCommand;
import me.garritro.punishments.commands.ReportCommand;
import me.garritro.punishments.commands.ReportsCommand;
import me.garritro.punishments.commands.TempbanCommand;
import me.garritro.punishments.commands.TempmuteCommand;
import me.garritro.punishments.commands.UnbanCommand;
import me.garritro.punishments.commands.UnmuteCommand;
import me.garritro.punishments.events.ChatEvent;
import me.garritro.punishments.events.ConnectEvent;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.IDGenerator;
import me.garritro.punishments.util.Message;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class PunishmentPlugin extends JavaPlugin {

    private String prefix;

    private FileHandler history;
    private FileHandler reports;

    private PunishmentStore punishmentStore;

    @Override
    public void onEnable() {
        super.onEnable();

        // Passing false leaves an existing config.yml untouched, so edits made on the server
        // survive restarts; every later getConfig call reads this file.
        saveResource("config.yml", false);
        init();
    }

    /**
     * Order matters: setValues creates the prefix and store, and createFiles creates the
     * FileHandlers. registerEvents, load and registerCommands all pass these along, so running
     * them first would hand null to the listeners and executors.
     */
    private void init() {
        setValues();

        createFiles();

        registerEvents();

        IDGenerator.setupValues(getConfig());

        // Fills the in-memory store from history.yml before any command is bound, so the first
        // command already sees earlier punishments.
        punishmentStore.load(history);

        registerCommands();
    }

    private void createFiles() {

        history = new FileHandler(new File(getDataFolder(), "history.yml"));
        history.create();

        reports = new FileHandler(new File(getDataFolder(), "reports.yml"));
        reports.create();
    }

    private void registerCommands() {
        // JavaPlugin.getCommand returns null for a name the plugin descriptor does not declare, so
        // each name here must match a declared command.
        getCommand("history").setExecutor(new HistoryCommand(getPrefix(), getHistory()));
        getCommand("kick").setExecutor(new KickCommand(getPrefix(), getHistory()));
        getCommand("mute").setExecutor(new MuteCommand(getPrefix(), getHistory(), getPunishmentStore()));
        getCommand("unmute").setExecutor(new UnmuteCommand(getPrefix(), getPunishmentStore(), getHistory()));
        getCommand("ban").setExecutor(new BanCommand(getPrefix(), getHistory(), getPunishmentStore()));
        getCommand("unban").setExecutor(new UnbanCommand(getPrefix(), getPunishmentStore(), getHistory()));
        getCommand("tempmute").setExecutor(new TempmuteCommand(getPrefix(), getPunishmentStore(), getHistory()));
        getCommand("tempban").setExecutor(new TempbanCommand(getPrefix(), getPunishmentStore(), getHistory()));
        getCommand("report").setExecutor(new ReportCommand(getPrefix(), getReports()));
        getCommand("reports").setExecutor(new ReportsCommand(getPrefix(), getReports()));
    }

    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new ChatEvent(getPrefix(), getPunishmentStore(), getHistory()), this);
        Bukkit.getPluginManager().registerEvents(new ConnectEvent(getPrefix(), getPunishmentStore(), getHistory()), this);
    }

    private void setValues() {
        // The prefix is read once, with & colour codes turned into the platform's colour codes, so
        // a changed prefix only takes effect after the plugin is enabled again.
        this.prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Options.Prefix"));

        punishmentStore = new PunishmentStore();

        Message.setConfig(getConfig());
    }

    /**
     * Stores each IDGenerator counter under Values so numbering resumes from there on the next
     * enable; saveConfig writes the whole in-memory config back to disk.
     */
    private void saveValues() {
        getConfig().set("Values.Kick-ID", IDGenerator.getKick());
        getConfig().set("Values.Mute-ID", IDGenerator.getMute());
        getConfig().set("Values.Ban-ID", IDGenerator.getBan());
        getConfig().set("Values.TempMute-ID", IDGenerator.getTempmute());
        getConfig().set("Values.TempbanCommand-ID", IDGenerator.getTempban());
        saveConfig();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        saveValues();
    }

    private FileHandler getHistory() {
        return history;
    }

    private FileHandler getReports() {
        return reports;
    }

    private String getPrefix() {
        return prefix;
    }

    private PunishmentStore getPunishmentStore() {
        return punishmentStore;
    }
}
