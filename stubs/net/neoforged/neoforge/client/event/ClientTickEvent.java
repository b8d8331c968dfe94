package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's client tick events; Post is posted at the end of every client tick.
 */
public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
