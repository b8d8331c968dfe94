package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrenia.musicmanager.client.MusicManagerScreen;
import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.config.TrackFrequency;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.world.level.Level;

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
        assertTrue(Game.labels().contains("Done"));

        Game.click("Done");
        assertInstanceOf(PauseScreen.class, minecraft.screen);
        assertEquals(List.of("Music Manager"), Game.labels());
    }

    @Test
    void musicPlaysInAWorldAsOftenAsSetAndStopsOnLeaving() {
        MusicManagerConfig.setTrackFrequency(TrackFrequency.CONTINUOUS);
        Game.rejoin();
        assertEquals(61, Game.ticksUntilMusic());
        String first = Game.track();

        Game.tick(200);
        assertEquals(List.of(), Game.playing());
        assertEquals(1, Game.ticksUntilMusic());
        String second = Game.track();
        assertNotEquals(first, second);

        Game.openMusicManager();
        Game.click("Repeat: Off");
        Game.tick(200);
        assertEquals(second, Game.track());

        Game.click("Repeat: On");
        Game.rejoin();
        assertEquals(List.of(), Game.playing());
        assertEquals(61, Game.ticksUntilMusic());
    }

    @Test
    void frequentAndVanillaWaitBetweenTracks() {
        MusicManagerConfig.setTrackFrequency(TrackFrequency.FREQUENT);
        Game.rejoin();
        Game.ticksUntilMusic();
        Game.tick(200);
        int waited = Game.ticksUntilMusic();
        assertTrue(waited > 600 && waited <= 1801, "waited " + waited);

        MusicManagerConfig.setTrackFrequency(TrackFrequency.VANILLA);
        Game.tick(200);
        waited = Game.ticksUntilMusic();
        assertTrue(waited > 12000 && waited <= 24001, "waited " + waited);
    }

    @Test
    void generalTracksPlayAnywhereAndOthersOnlyInTheirDimension() {
        Game.rejoin();
        Game.join(Level.NETHER);
        Game.tick(1);
        Game.openMusicManager();

        Set<String> played = new HashSet<>();

        for (int i = 0; i < 10; i++) {
            Game.click(">>");
            played.add(Game.track());
        }

        assertEquals(Set.of(
                "minecraft:music/game/calm1",
                "minecraft:music/game/hal1",
                "minecraft:music/game/a_familiar_room",
                "minecraft:music/game/nether/so_below",
                "minecraft:music/game/nether/chrysopoeia"
        ), played);

        while (!Game.track().contains("nether")) {
            Game.click(">>");
        }

        Game.join(Level.OVERWORLD);
        Game.tick(1);
        assertTrue(Game.OVERWORLD_TRACKS.contains(Game.track()), Game.track());
    }
}
