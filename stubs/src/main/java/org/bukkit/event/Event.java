// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event;

public abstract class Event {
}
