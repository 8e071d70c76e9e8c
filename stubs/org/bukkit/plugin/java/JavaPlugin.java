// Stand-in for Bukkit's JavaPlugin; saveDefaultConfig() also reads the config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public String name; // from plugin.yml
    private Config config;

    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Bukkit getServer() { return Bukkit.getServer(); }
    /**
     * Null until saveDefaultConfig runs; Bukkit loads the config on first call.
     */
    public Config getConfig() { return config; }

    public void saveDefaultConfig() {
        Path file = Path.of("plugins", name, "config.yml");
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
            config = new Config(new Yaml().load(Files.newBufferedReader(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record Config(Map<String, Map<String, ?>> values) {
        private Object get(String path) {
            String[] keys = path.split("\\.");
            // Takes only section.key paths; Bukkit's config reads any depth.
            return values.get(keys[0]).get(keys[1]);
        }

        public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
        public String getString(String path) { return (String) get(path); }
    }
}
