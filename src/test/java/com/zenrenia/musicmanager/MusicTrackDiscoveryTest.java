package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrenia.musicmanager.music.MusicTrackDiscovery;
import com.zenrenia.musicmanager.music.MusicTrackInfo;
import com.zenrenia.musicmanager.music.TrackCategory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MusicTrackDiscoveryTest {
    @Test
    void eachMusicFileIsOneTrackWithTheCategoriesOfItsEvents() {
        Game.start();
        List<MusicTrackInfo> tracks = MusicTrackDiscovery.discoverTracks();

        assertEquals(List.of("A Familiar Room", "Alpha", "Ancestry", "Aria Math", "Axolotl", "Boss", "Bromeliad",
                        "Calm1", "Chrysopoeia", "Dreiton", "Hal1", "Moog City 2", "Mutation", "So Below", "The End"),
                tracks.stream().map(MusicTrackInfo::getDisplayName).toList());

        Map<String, List<TrackCategory>> categories = tracks.stream().collect(Collectors.toMap(
                MusicTrackInfo::getId,
                track -> Arrays.stream(TrackCategory.values()).filter(track::hasCategory).toList()));

        assertEquals(List.of(TrackCategory.GENERAL, TrackCategory.OVERWORLD),
                categories.get("minecraft:music/game/a_familiar_room"));
        assertEquals(List.of(TrackCategory.GENERAL), categories.get("minecraft:music/game/calm1"));
        assertEquals(List.of(TrackCategory.CREATIVE), categories.get("minecraft:music/game/creative/dreiton"));
        assertEquals(List.of(TrackCategory.NETHER), categories.get("minecraft:music/game/nether/so_below"));
        assertEquals(List.of(TrackCategory.END), categories.get("minecraft:music/game/end/boss"));
        assertEquals(List.of(TrackCategory.UNDERWATER), categories.get("minecraft:music/game/water/axolotl"));
        assertEquals(List.of(TrackCategory.MENU), categories.get("minecraft:music/menu/mutation"));
        assertEquals(List.of(TrackCategory.CREDITS), categories.get("minecraft:music/game/end/alpha"));
    }
}
