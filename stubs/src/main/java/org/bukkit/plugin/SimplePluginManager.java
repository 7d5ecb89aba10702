// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): loads plugins, calls events, runs commands.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
	private final JavaPluginLoader loader;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public SimplePluginManager(Server server) {
		this.loader = new JavaPluginLoader(server);
	}

	@Override
	public Plugin loadPlugin(File file) {
		PluginDescriptionFile description;
		try {
			JarFile jar = new JarFile(file);
			try {
				ZipEntry entry = jar.getEntry("plugin.yml");
				if (entry == null) {
					throw new IllegalArgumentException(file + " has no plugin.yml");
				}
				description = new PluginDescriptionFile(jar.getInputStream(entry));
			} finally {
				jar.close();
			}
			URLClassLoader classLoader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			return add(loader.loadPlugin(description, classLoader));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot load plugin " + file + ": " + e, e);
		}
	}

	public Plugin loadPlugin(ClassLoader classLoader) {
		URL url = classLoader.getResource("plugin.yml");
		if (url == null) {
			throw new IllegalArgumentException("no plugin.yml on the class path");
		}
		try {
			InputStream in = url.openStream();
			return add(loader.loadPlugin(new PluginDescriptionFile(in), classLoader));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + url + ": " + e, e);
		}
	}

	private Plugin add(Plugin plugin) {
		plugins.add(plugin);
		return plugin;
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		loader.enablePlugin(plugin);
	}

	@Override
	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			Plugin plugin = plugins.get(i);
			// Only event handlers are dropped; Bukkit's disablePlugin also cancels the plugin's
			// scheduled tasks and unregisters its services.
			loader.disablePlugin(plugin);
			for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
				if (it.next().plugin == plugin) {
					it.remove();
				}
			}
		}
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException when the plugin is not enabled; this
		// registers handlers for any plugin.
		Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getDeclaredMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getMethods()));
		for (Method method : methods) {
			if (method.getAnnotation(EventHandler.class) == null || method.isBridge() || method.isSynthetic()) {
				continue;
			}
			Class<?>[] parameters = method.getParameterTypes();
			if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
				System.err.println(plugin + " tried to register an invalid EventHandler " + method);
				continue;
			}
			method.setAccessible(true);
			handlers.add(new Handler(listener, method, parameters[0], plugin));
		}
	}

	@Override
	public void callEvent(Event event) {
		// Handlers run in registration order, and all of them run: Bukkit orders them by
		// EventPriority and skips ignoreCancelled handlers once the event is cancelled.
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (!handler.type.isInstance(event)) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin);
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin);
				e.printStackTrace();
			}
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		if (words.length == 0 || words[0].isEmpty()) {
			return false;
		}
		String label = words[0];
		PluginCommand command = null;
		for (Plugin plugin : plugins) {
			if (plugin instanceof JavaPlugin && plugin.isEnabled()) {
				command = ((JavaPlugin) plugin).getCommand(label);
				if (command != null) {
					break;
				}
			}
		}
		if (command == null) {
			return false;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			System.err.println("Unhandled exception executing command '" + commandLine + "' in plugin " + command.getPlugin());
			t.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	private static final class Handler {
		final Listener listener;
		final Method method;
		final Class<?> type;
		final Plugin plugin;

		Handler(Listener listener, Method method, Class<?> type, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.type = type;
			this.plugin = plugin;
		}
	}
}
