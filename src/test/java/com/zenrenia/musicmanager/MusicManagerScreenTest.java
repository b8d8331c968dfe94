package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.config.TrackFrequency;
import com.zenrenia.musicmanager.music.MusicPlayerController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MusicManagerScreenTest {
    @Test
    void buttonsPlayPauseResumeSkipGoBackAndStop() {
        Game.openMusicManager();
        Game.click("Stop");
        MusicPlayerController.pause();
        assertFalse(MusicPlayerController.isPaused());
        assertEquals(List.of("Music Manager", "Control how Minecraft music is played.", "Waiting", "Nothing"),
                Game.shown());

        Game.click("Play");
        String first = Game.track();
        assertTrue(Game.shown().contains("Now Playing"));

        Game.click("Pause");
        assertTrue(Game.labels().contains("Resume"));
        assertTrue(Game.shown().contains("Paused"));
        Game.tick(300);
        assertEquals(first, Game.track());

        Game.click("Resume");
        assertTrue(Game.labels().contains("Pause"));
        Game.click(">>");
        String second = Game.track();
        assertNotEquals(first, second);
        Game.click("<<");
        assertEquals(first, Game.track());

        Game.click("Stop");
        assertEquals(List.of(), Game.playing());
        assertEquals(List.of("Waiting", "Nothing"), Game.shown().subList(2, 4));
        Game.tick(100);
        assertEquals(List.of(), Game.playing());
    }

    @Test
    void sequentialGoesByNameAndShufflePlaysEachTrackOnceFirst() {
        Game.openMusicManager();
        Game.click("Stop");
        Game.click("Shuffle");

        List<String> played = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            Game.click(">>");
            played.add(Game.track().substring("minecraft:music/game/".length()));
        }

        assertEquals(List.of("a_familiar_room", "ancestry", "bromeliad", "calm1", "hal1", "a_familiar_room"), played);

        MusicManagerConfig.setTrackFrequency(TrackFrequency.CONTINUOUS);
        Game.click("<<");
        Game.click("<<");
        assertEquals("minecraft:music/game/calm1", Game.track());
        Game.tick(200);
        Game.ticksUntilMusic();
        assertEquals("minecraft:music/game/hal1", Game.track());

        Game.click("Stop");
        Game.click("Sequential");
        Set<String> shuffled = new HashSet<>();

        for (int i = 0; i < 5; i++) {
            Game.click(">>");
            shuffled.add(Game.track());
        }

        assertEquals(Game.OVERWORLD_TRACKS, shuffled);
    }
}
