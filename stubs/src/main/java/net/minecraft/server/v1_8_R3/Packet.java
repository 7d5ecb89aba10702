// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): a packet for the client.
package net.minecraft.server.v1_8_R3;

public interface Packet<T> {
}
