/*
 * Wraps one YAML file and its loaded configuration. create must run first, because config stays
 * null until then. Callers change values through getConfig and then call save to write the whole
 * configuration back; IO failures come out unchecked.
 */
package me.garritro.punishments.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileHandler {

    private File file;
    private FileConfiguration config;

    public FileHandler(File file) {
        this.file = file;
    }

    /**
     * Creates the file when it is absent, then reads it.
     */
    public void create() {
        try {
            file.getParentFile().mkdirs();
            // createNewFile leaves an existing file alone, so earlier content survives a restart.
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create " + file, e);
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + file, e);
        }
    }
}
