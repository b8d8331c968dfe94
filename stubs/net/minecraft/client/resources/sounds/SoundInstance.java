package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;

/**
 * Stand-in for a sound the game is asked to play.
 */
public interface SoundInstance {
    /**
     * Looks up the sound's event and chooses its file; null when there is no such event.
     */
    WeighedSoundEvents resolve(SoundManager soundManager);

    Sound getSound();

    enum Attenuation {
        NONE,
        LINEAR
    }
}
