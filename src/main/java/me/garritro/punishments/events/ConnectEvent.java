/*
 * Refuses the login of a banned player with the ban's message after the prefix. getInForce picks
 * the first BAN or TEMPBAN that has not expired; when only expired ones remain, it lifts the
 * TEMPBAN entries and marks them inactive in history, so the login then goes ahead.
 */
package me.garritro.punishments.events;

import me.garritro.punishments.punishments.Punishment;
import me.garritro.punishments.punishments.PunishmentType;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class ConnectEvent implements Listener {

    private String prefix;
    private PunishmentStore store;
    private FileHandler history;

    public ConnectEvent(String prefix, PunishmentStore store, FileHandler history) {
        this.prefix = prefix;
        this.store = store;
        this.history = history;
    }

    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
        final Punishment ban = store.getInForce(event.getPlayer().getUniqueId(), PunishmentType.BAN, PunishmentType.TEMPBAN, history);
        if(ban != null)
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, prefix + " " + ban.getMessage());
    }
}
