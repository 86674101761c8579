// Stand-in for Bukkit's FileConfiguration: YAML settings read over the defaults that the plug-in's jar ships.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaultsStream, File file) throws IOException {
		defaults = read(defaultsStream);
		values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<>();
	}

	private static Map<String, Object> read(InputStream stream) throws IOException {
		if (stream == null) {
			return new LinkedHashMap<>();
		}
		try (stream) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public boolean getBoolean(String path) {
		// Paths are looked up as flat top-level keys in this stub, unlike Bukkit, which splits a
		// path on dots into nested sections.
		return Boolean.TRUE.equals(values.containsKey(path) ? values.get(path) : defaults.get(path));
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>();
		if (copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(saved, writer);
		}
	}
}
