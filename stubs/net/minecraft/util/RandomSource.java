package net.minecraft.util;

import java.util.Random;

/**
 * Stand-in for the game's random source, backed by java.util.Random.
 */
public class RandomSource extends Random {
    public static RandomSource create() {
        return new RandomSource();
    }
}
