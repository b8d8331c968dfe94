/*
 * Unlike the game's class, this one leaves resolve to subclasses and keeps no volume, pitch or
 * position.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Stand-in for the game's base sound instance: the event to play and how to play it.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final Identifier location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected Sound sound;
    protected boolean looping;
    protected boolean relative;
    protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;

    protected AbstractSoundInstance(Identifier location, SoundSource source, RandomSource random) {
        this.location = location;
        this.source = source;
        this.random = random;
    }

    @Override
    public Sound getSound() {
        return this.sound;
    }
}
