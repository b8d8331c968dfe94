package net.minecraft.client.sounds;

/**
 * Stand-in for an entry of a sound event: a file, or another event that it refers to.
 */
public interface Weighted<T> {
}
