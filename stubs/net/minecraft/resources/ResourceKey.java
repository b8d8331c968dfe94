package net.minecraft.resources;

/**
 * Stand-in for the game's typed key; each dimension has one shared instance.
 */
public record ResourceKey<T>(Identifier location) {
}
