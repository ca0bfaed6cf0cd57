// Stand-in of Bukkit's YamlConfiguration, flat keys only.
package org.bukkit.configuration.file;
import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;
public class YamlConfiguration {
    private final Map<String, Object> values;
    public YamlConfiguration(File file) {
        // Read errors throw here; Bukkit's loadConfiguration logs them instead.
        try (InputStream in = new FileInputStream(file)) { values = new Yaml().load(in); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public long getLong(String path) { return values.get(path) instanceof Number n ? n.longValue() : 0; }
}
