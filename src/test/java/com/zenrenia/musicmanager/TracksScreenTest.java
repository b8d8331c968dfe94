package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class TracksScreenTest {
    private static void openTracks() {
        Game.openMusicManager();
        Game.click("Tracks");
    }

    @Test
    void categoriesFilterTheList() {
        openTracks();
        assertTrue(Game.shown().contains("All - 15 tracks"));

        Game.click("Nether");
        assertTrue(Game.shown().contains("Nether - 2 tracks"));
        assertEquals("[ Nether ]", Game.labels().get(3));
        assertEquals(List.of("[X] Chrysopoeia", "+Fav", "[X] So Below", "+Fav"), Game.labels().subList(10, 14));

        Game.click("Other");
        assertEquals(List.of("Other - 0 tracks", "No tracks found in this category."), Game.shown().subList(2, 4));
    }

    @Test
    void scrollingAndTopMoveTheRows() {
        openTracks();
        assertTrue(Game.shown().contains("Showing 1-2 of 15"));

        Game.start().screen.mouseScrolled(0, 0, 0, -1);
        assertTrue(Game.shown().contains("Showing 2-3 of 15"));
        assertEquals("[X] Alpha", Game.labels().get(10));

        for (int i = 0; i < 20; i++) {
            Game.start().screen.mouseScrolled(0, 0, 0, -1);
        }

        assertTrue(Game.shown().contains("Showing 14-15 of 15"));
        Game.start().screen.mouseScrolled(0, 0, 0, 1);
        assertTrue(Game.shown().contains("Showing 13-14 of 15"));

        Game.click("Top");
        assertTrue(Game.shown().contains("Showing 1-2 of 15"));
    }

    @Test
    void disabledTracksAreNeverPlayed() throws IOException {
        openTracks();
        Game.click("General");
        Game.click("Disable Visible");
        assertTrue(Game.labels().containsAll(List.of("[ ] A Familiar Room", "[ ] Calm1")));

        Game.click("Overworld");
        Game.click("[X] Ancestry");
        assertTrue(Game.labels().contains("[ ] Ancestry"));
        assertTrue(Files.readString(Game.settingsFile()).contains("\"minecraft:music/game/ancestry\": false"));

        Game.click("Done");

        for (int i = 0; i < 5; i++) {
            Game.click(">>");
            assertEquals("minecraft:music/game/bromeliad", Game.track());
        }

        Game.click("Tracks");
        Game.click("Enable Visible");
        assertTrue(Game.labels().containsAll(List.of("[X] A Familiar Room", "[X] Alpha")));
    }
}
