/*
 * Mixin accessor that exposes SoundEngine's private instanceToChannel map, so a playing
 * SoundInstance's channel handle can be looked up for pausing and resuming.
 */
package com.zenrenia.musicmanager.mixin;

import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundEngine.class)
public interface SoundEngineAccessor {
    @Accessor("instanceToChannel")
    Map<SoundInstance, ChannelAccess.ChannelHandle> musicmanager$getInstanceToChannel();
}
