package net.minecraft.sounds;

/**
 * Stand-in for the game's volume categories: only the one the mod plays on.
 */
public enum SoundSource {
    MUSIC
}
