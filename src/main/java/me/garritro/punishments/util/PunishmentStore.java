package me.garritro.punishments.util;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import me.garritro.punishments.punishments.Punishment;
import me.garritro.punishments.punishments.PunishmentType;

import org.bukkit.configuration.ConfigurationSection;

public class PunishmentStore {

    // Chat events arrive off the main thread, so the list is safe to read while it changes.
    private List<Punishment> punishments = new CopyOnWriteArrayList<>();

    /**
     * Restores the punishments that history.yml marks as Active.
     */
    public void load(FileHandler history) {
        final ConfigurationSection section = history.getConfig().getConfigurationSection("Punishments");
        if(section == null)
            return;

        section.getKeys(false).forEach(id -> {
            final ConfigurationSection entry = section.getConfigurationSection(id);
            if(entry.getBoolean("Active")) {
                final String uuid = entry.getString("Punished").split(" ")[1].replaceAll("[()]", "");
                punishments.add(new Punishment(PunishmentType.valueOf(id.split("-")[0].toUpperCase()), id, UUID.fromString(uuid), entry.getString("Reason"), entry.getLong("End")));
            }
        });
    }

    public void addPunishment(Punishment punishment) {
        punishments.add(punishment);
    }

    public List<Punishment> getActivePunishments(UUID uuid) {
        return punishments.stream().filter(punishment -> punishment.getUniqueId().equals(uuid)).collect(Collectors.toList());
    }

    /**
     * Lifts every punishment of this type that the player has, and records in history.yml that it
     * is no longer Active.
     */
    public void removePunishment(UUID uuid, PunishmentType type, FileHandler history) {
        getActivePunishments(uuid).stream().filter(punishment -> punishment.getPunishmentType() == type).forEach(punishment -> {
            punishments.remove(punishment);
            history.getConfig().set("Punishments." + punishment.getId() + ".Active", false);
        });
        history.save();
    }

    /**
     * The player's punishment of either type that is in force, or null. When all they have are
     * expired temporary ones, those are lifted.
     */
    public Punishment getInForce(UUID uuid, PunishmentType type, PunishmentType temporary, FileHandler history) {
        final List<Punishment> found = getActivePunishments(uuid).stream().filter(punishment -> punishment.getPunishmentType() == type || punishment.getPunishmentType() == temporary).collect(Collectors.toList());
        for(Punishment punishment : found) {
            if(!punishment.isExpired())
                return punishment;
        }
        if(!found.isEmpty())
            removePunishment(uuid, temporary, history);
        return null;
    }
}
