package com.zenrenia.musicmanager.music;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Plays exactly one track's file as music: not looping, relative to the listener and without
 * attenuation, as the game plays its own music.
 */
public class MusicTrackSoundInstance extends AbstractSoundInstance {
    private final MusicTrackInfo track;

    public MusicTrackSoundInstance(MusicTrackInfo track) {
        super(track.getEventId(), SoundSource.MUSIC, RandomSource.create());
        this.track = track;
        this.looping = false;
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
    }

    /**
     * Resolves the track's event but sets the track's own file, instead of a random pick among the
     * event's files.
     */
    @Override
    public WeighedSoundEvents resolve(SoundManager soundManager) {
        WeighedSoundEvents events = soundManager.getSoundEvent(this.location);
        this.sound = this.track.getSound();
        return events;
    }
}
