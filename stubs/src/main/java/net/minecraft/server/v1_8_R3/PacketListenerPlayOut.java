// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code): the client side that handles play packets.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayOut {
}
