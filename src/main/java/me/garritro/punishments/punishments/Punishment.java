package me.garritro.punishments.punishments;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.stream.Collectors;

import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.IDGenerator;
import me.garritro.punishments.util.PunishmentStore;
import me.garritro.punishments.util.Time;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Punishment {

    private PunishmentType type;
    private String id;
    private UUID uuid;
    private String reason;
    // When a temporary punishment ends, in milliseconds since the epoch; 0 for a lasting one.
    private long end;

    private String prefix;
    private CommandSender sender;
    private OfflinePlayer player;
    private FileHandler history;
    private PunishmentStore store;

    /**
     * A punishment restored from its history entry.
     */
    public Punishment(PunishmentType type, String id, UUID uuid, String reason, long end) {
        this.type = type;
        this.id = id;
        this.uuid = uuid;
        this.reason = reason;
        this.end = end;
    }

    /**
     * A new punishment that sender gives player. args holds the name, then the duration when there
     * is one, then the reason words. store is null for a kick, which is not kept.
     */
    protected Punishment(PunishmentType type, String prefix, CommandSender sender, OfflinePlayer player, Time duration, String[] args, FileHandler history, PunishmentStore store) {
        this(type, null, player.getUniqueId(), Arrays.stream(args).skip(duration == null ? 1 : 2).collect(Collectors.joining(" ")), duration == null ? 0 : System.currentTimeMillis() + duration.getSeconds() * 1000);
        this.prefix = prefix;
        this.sender = sender;
        this.player = player;
        this.history = history;
        this.store = store;
    }

    /**
     * Writes the history entry under the next number of this type, keeps the punishment in force,
     * removes the player from the server when it is a kick or ban, and tells the sender.
     */
    public void queue() {
        id = type.getName() + "-" + IDGenerator.next(type);
        final String path = "Punishments." + id + ".";

        history.getConfig().set(path + "Punished", player.getName() + " (" + uuid + ")");
        history.getConfig().set(path + "Punisher", sender.getName());
        history.getConfig().set(path + "Reason", reason);
        history.getConfig().set(path + "Time", format(System.currentTimeMillis()));
        if(store != null) {
            history.getConfig().set(path + "Active", true);
            if(end > 0)
                history.getConfig().set(path + "End", end);
            store.addPunishment(this);
        }
        history.save();

        if(player.isOnline() && (type == PunishmentType.KICK || type == PunishmentType.BAN || type == PunishmentType.TEMPBAN))
            ((Player) player).kickPlayer(prefix + " " + getMessage());
        sender.sendMessage(prefix + ChatColor.WHITE + " You " + type.getAction() + " " + ChatColor.GREEN + player.getName());
    }

    /**
     * What the punished player is shown: the punishment, its reason and, for a temporary one, its end.
     */
    public String getMessage() {
        return ChatColor.RED + "You have been " + type.getAction() + (reason.isEmpty() ? "" : ": " + reason) + (end > 0 ? " until " + format(end) : "");
    }

    public boolean isExpired() {
        return end > 0 && System.currentTimeMillis() >= end;
    }

    private String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public PunishmentType getPunishmentType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
