package me.garritro.punishments.util;

import org.bukkit.OfflinePlayer;

public class CheckPlayer {

    private OfflinePlayer player;

    public CheckPlayer(OfflinePlayer player) {
        this.player = player;
    }

    public boolean hasPlayedBefore() {
        return player.hasPlayedBefore();
    }

    public boolean isOnline() {
        return player != null && player.isOnline();
    }

    /**
     * True when there is nobody online to act on: no player was found, or they are offline.
     */
    public boolean fullCheck() {
        return !isOnline();
    }
}
