package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Channel;

import java.util.function.Consumer;

/**
 * Stand-in for the game's access to its audio channels.
 */
public class ChannelAccess {
    public static class ChannelHandle {
        final Channel channel;

        ChannelHandle(Channel channel) {
            this.channel = channel;
        }

        public void execute(Consumer<Channel> action) {
            // Runs at once here, whereas the game queues it on its sound thread.
            action.accept(this.channel);
        }
    }
}
