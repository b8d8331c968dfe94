/*
 * Mixin accessor that exposes SoundManager's private soundEngine field, the first step in reaching
 * a sound's channel.
 */
package com.zenrenia.musicmanager.mixin;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundManager.class)
public interface SoundManagerAccessor {
    @Accessor("soundEngine")
    SoundEngine musicmanager$getSoundEngine();
}
