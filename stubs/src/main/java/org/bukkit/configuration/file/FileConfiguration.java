// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a configuration kept in a UTF-8 file.
package org.bukkit.configuration.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

public abstract class FileConfiguration extends MemoryConfiguration {
	public FileConfiguration() {
	}

	public FileConfiguration(Configuration defaults) {
		super(defaults);
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create folder " + parent);
		}
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(saveToString().getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			loadFromString(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringWriter text = new StringWriter();
		char[] buffer = new char[8192];
		int n;
		while ((n = reader.read(buffer)) > 0) {
			text.write(buffer, 0, n);
		}
		// The reader is closed only after a full read, so one that throws stays open, unlike
		// Bukkit, which closes it in a finally block.
		reader.close();
		loadFromString(text.toString());
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	@Override
	public FileConfigurationOptions options() {
		if (options == null) {
			options = new FileConfigurationOptions(this);
		}
		return (FileConfigurationOptions) options;
	}
}
