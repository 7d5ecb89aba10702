// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the console, the jar's start.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Main {
	/** Loads ./plugins/*.jar, prints "Ready.", runs one instruction a line from stdin until "stop" or its end. */
	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
		CraftServer server = CraftServer.start();
		server.setOutput(System.out);
		server.loadPlugins(new File("plugins"));
		System.out.println("Ready.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.equalsIgnoreCase("stop")) {
				break;
			}
			server.run(line);
		}
		server.stop();
		System.out.flush();
		System.exit(0);
	}
}
