package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Channel;
import com.zenrenia.musicmanager.mixin.SoundEngineAccessor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Stand-in for the game's sound engine: it gives each played instance a silent channel. It
 * implements the mod's accessor itself, as the mixin would make it do in the game.
 */
public class SoundEngine implements SoundEngineAccessor {
    /**
     * Every file plays for the same stand-in length, ten seconds at 20 ticks a second.
     */
    private static final int PLAY_TICKS = 200;

    private final SoundManager soundManager;
    private final Map<SoundInstance, ChannelAccess.ChannelHandle> instanceToChannel = new HashMap<>();

    SoundEngine(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    /**
     * Starts the channel at once and never runs out of channels, unlike the game's engine, which
     * creates channels on its sound thread.
     */
    public void play(SoundInstance instance) {
        if (instance.resolve(this.soundManager) == null) {
            return;
        }

        Channel channel = new Channel(instance.getSound().getLocation().toString(), PLAY_TICKS);
        this.instanceToChannel.put(instance, new ChannelAccess.ChannelHandle(channel));
        channel.play();
    }

    public void stop(SoundInstance instance) {
        ChannelAccess.ChannelHandle handle = this.instanceToChannel.remove(instance);

        if (handle != null) {
            handle.execute(Channel::stop);
        }
    }

    public boolean isActive(SoundInstance instance) {
        return this.instanceToChannel.containsKey(instance);
    }

    /**
     * Channels that have played to their end are removed.
     */
    public void tick() {
        this.instanceToChannel.values().removeIf(handle -> handle.channel.tick());
    }

    @Override
    public Map<SoundInstance, ChannelAccess.ChannelHandle> musicmanager$getInstanceToChannel() {
        return this.instanceToChannel;
    }
}
