package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.zenrenia.musicmanager.client.MusicManagerScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;

import org.junit.jupiter.api.Test;

class MusicManagerClientTest {
    @Test
    void pauseScreenButtonOpensTheMusicManager() {
        Minecraft minecraft = Game.start();
        minecraft.setScreen(new PauseScreen());

        Button button = Game.button("Music Manager");
        assertEquals(minecraft.screen.width - 110, button.getX());
        assertEquals(10, button.getY());

        button.onPress();
        assertInstanceOf(MusicManagerScreen.class, minecraft.screen);
    }
}
