package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class FavoritesTest {
    @Test
    void favoritesOnlyPlaysFavoritesAndStopsWithoutOne() {
        Game.openMusicManager();
        Game.click("Tracks");
        Game.click("Overworld");
        Game.click("+Fav");
        assertEquals(List.of("[X] A Familiar Room", "Fav"), Game.labels().subList(10, 12));

        Game.click("Done");
        Game.click("Favorites");
        assertTrue(Game.labels().contains("Favorites: On"));

        for (int i = 0; i < 3; i++) {
            Game.click(">>");
            assertEquals("minecraft:music/game/a_familiar_room", Game.track());
        }

        Game.click("Tracks");
        Game.click("Fav");
        assertEquals(List.of(), Game.playing());
        Game.click("Done");
        assertEquals(List.of("Waiting", "Nothing"), Game.shown().subList(2, 4));
    }
}
