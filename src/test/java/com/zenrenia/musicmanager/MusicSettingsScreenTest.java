package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class MusicSettingsScreenTest {
    @Test
    void buttonsCycleTheirSettingsAndSaveThem() throws IOException {
        Game.openMusicManager();
        Game.click("Settings");
        assertEquals("Minecraft's normal music timing.", Game.shown().get(1));

        Game.click("Track Frequency: Vanilla");
        assertEquals("Short downtime between songs.", Game.shown().get(1));
        Game.click("Track Frequency: Frequent");
        assertEquals("Play the next song immediately after the current song ends.", Game.shown().get(1));
        Game.click("Track Frequency: Continuous");
        Game.click("Track Frequency: Vanilla");
        Game.click("Playback Order: Shuffle");
        Game.click("Repeat Current: Off");
        Game.click("Favorites Only: Off");
        assertEquals(List.of("Track Frequency: Frequent", "Playback Order: Sequential", "Repeat Current: On",
                "Favorites Only: On"), Game.labels().subList(0, 4));

        JsonObject saved = JsonParser.parseString(Files.readString(Game.settingsFile())).getAsJsonObject();
        assertEquals("FREQUENT", saved.get("trackFrequency").getAsString());
        assertEquals("SEQUENTIAL", saved.get("playbackOrder").getAsString());
        assertTrue(saved.get("repeatCurrent").getAsBoolean());
        assertTrue(saved.get("favoritesOnly").getAsBoolean());

        Game.click("Done");
        assertTrue(Game.labels().containsAll(List.of("Favorites: On", "Repeat: On", "Sequential")));
    }
}
