/*
 * The five punishment kinds, each with the word used in messages ("muted") and a name that begins
 * history keys. Upper-cased, the name must equal the constant, since PunishmentStore.load restores
 * the type with valueOf.
 */
package me.garritro.punishments.punishments;

public enum PunishmentType {
    KICK("Kick", "kicked"),
    MUTE("Mute", "muted"),
    TEMPMUTE("TempMute", "tempmuted"),
    BAN("Ban", "banned"),
    TEMPBAN("TempBan", "tempbanned");

    private String name;
    private String action;

    PunishmentType(String name, String action) {
        this.name = name;
        this.action = action;
    }

    /**
     * The name that history.yml keys start with, e.g. "TempBan" in "TempBan-2".
     */
    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
