/*
 * Only the dimension key is kept, together with the game's three built-in dimension keys.
 */
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Stand-in for the world the player is in: only its dimension.
 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = new ResourceKey<>(Identifier.withDefaultNamespace("the_end"));

    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }
}
