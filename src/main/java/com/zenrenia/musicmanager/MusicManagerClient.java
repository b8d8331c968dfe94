/*
 * Adds a Music Manager button to the pause screen and drives the music controller from the client
 * tick. While a level and player both exist, each tick calls initialize and then tick. The first
 * tick without them, after a tick that had them, calls resetSession once.
 */
package com.zenrenia.musicmanager;

import com.zenrenia.musicmanager.client.MusicManagerScreen;
import com.zenrenia.musicmanager.music.MusicPlayerController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(
        modid = MusicManager.MOD_ID,
        value = Dist.CLIENT
)
public class MusicManagerClient {

    /**
     * True when the previous client tick had both a level and a player; used to detect leaving a
     * world.
     */
    private static boolean hadWorld = false;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen pauseScreen)) {
            return;
        }

        int buttonWidth = 100;
        int buttonHeight = 20;
        // Right-aligned with a 10 pixel margin, so a width of 427 gives x = 317.
        int x = pauseScreen.width - buttonWidth - 10;
        int y = 10;

        Button musicButton = Button.builder(
                Component.literal("Music Manager"),
                button -> pauseScreen.getMinecraft().setScreen(new MusicManagerScreen(pauseScreen))
        )
                .bounds(x, y, buttonWidth, buttonHeight)
                .build();

        event.addListener(musicButton);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        boolean hasWorld = minecraft != null
                && minecraft.level != null
                && minecraft.player != null;

        if (!hasWorld) {
            // Reset only on the world-to-no-world transition, not on every tick spent in menus.
            if (hadWorld) {
                MusicPlayerController.resetSession();
            }

            hadWorld = false;
            return;
        }

        hadWorld = true;

        MusicPlayerController.initialize();
        MusicPlayerController.tick();
    }

}
