// Stand-in for the Bukkit API: a configuration read from and written to YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** The file's keys, or none when it is missing or empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        final YamlConfiguration config = new YamlConfiguration();
        if(!file.exists())
            return config;
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            final Object data = new Yaml().load(reader);
            if(data instanceof Map)
                ((Map<?, ?>) data).forEach((key, value) -> config.set(String.valueOf(key), value));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(toMap(), writer);
        }
    }
}
