package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own, whose settings file is not a JSON object.
 */
class BrokenSettingsTest {
    @Test
    void aFileThatIsNotAnObjectLeavesTheDefaults() throws IOException {
        Files.createDirectories(Game.settingsFile().getParent());
        Files.writeString(Game.settingsFile(), "[\"CONTINUOUS\", true]");

        Game.openMusicManager();
        Game.click("Settings");
        assertEquals(List.of("Track Frequency: Vanilla", "Playback Order: Shuffle", "Repeat Current: Off",
                "Favorites Only: Off"), Game.labels().subList(0, 4));
    }
}
