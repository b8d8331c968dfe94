package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own, whose settings are read from the file written before the mod reads it.
 */
class SavedSettingsTest {
    @Test
    void savedSettingsAreReadAndUnknownNamesFallBack() throws IOException {
        Files.createDirectories(Game.settingsFile().getParent());
        Files.writeString(Game.settingsFile(), """
                {
                  "trackFrequency": "SOMETIMES",
                  "playbackOrder": "BACKWARDS",
                  "repeatCurrent": true,
                  "favoritesOnly": false,
                  "tracks": {"minecraft:music/game/a_familiar_room": false},
                  "favorites": ["minecraft:music/game/a_familiar_room"]
                }
                """);

        Game.openMusicManager();
        Game.click("Settings");
        assertEquals(List.of("Track Frequency: Vanilla", "Playback Order: Shuffle", "Repeat Current: On",
                "Favorites Only: Off"), Game.labels().subList(0, 4));

        Game.click("Done");
        Game.click("Tracks");
        assertEquals(List.of("[ ] A Familiar Room", "Fav"), Game.labels().subList(10, 12));
    }
}
