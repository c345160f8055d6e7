/*
 * Stops a muted player's chat messages and shows them why. getInForce returns the first MUTE or
 * TEMPMUTE that has not expired; when all the player has are expired, it lifts their TEMPMUTE
 * entries and saves history, so an expired tempmute clears on the next chat attempt.
 */
package me.garritro.punishments.events;

import me.garritro.punishments.punishments.Punishment;
import me.garritro.punishments.punishments.PunishmentType;
import me.garritro.punishments.util.FileHandler;
import me.garritro.punishments.util.PunishmentStore;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {

    private String prefix;
    private PunishmentStore store;
    private FileHandler history;

    public ChatEvent(String prefix, PunishmentStore store, FileHandler history) {
        this.prefix = prefix;
        this.store = store;
        this.history = history;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        final Punishment mute = store.getInForce(event.getPlayer().getUniqueId(), PunishmentType.MUTE, PunishmentType.TEMPMUTE, history);
        if(mute != null) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(prefix + " " + mute.getMessage());
        }
    }
}
