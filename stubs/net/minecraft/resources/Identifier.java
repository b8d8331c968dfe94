/*
 * Unlike the game's identifier, this one takes any namespace and path without checking their
 * characters.
 */
package net.minecraft.resources;

/**
 * Stand-in for the game's namespaced location, e.g. minecraft:music/game/calm1.
 */
public record Identifier(String namespace, String path) {
    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
