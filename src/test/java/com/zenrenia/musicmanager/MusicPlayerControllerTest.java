package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zenrenia.musicmanager.music.MusicPlayerController;
import com.zenrenia.musicmanager.music.MusicTrackInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class MusicPlayerControllerTest {
    private static MusicTrackInfo find(List<MusicTrackInfo> tracks, String name) {
        return tracks.stream().filter(track -> track.getDisplayName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void otherCodeCanListPlayAndReloadTheTracks() {
        Game.start();
        List<MusicTrackInfo> tracks = MusicPlayerController.getTracks();
        assertEquals(15, tracks.size());
        assertThrows(UnsupportedOperationException.class, () -> tracks.remove(0));

        MusicPlayerController.playTrack(find(tracks, "Bromeliad"));
        assertEquals("minecraft:music/game/bromeliad", Game.track());
        MusicPlayerController.playTrack(find(tracks, "So Below"));
        assertEquals("minecraft:music/game/bromeliad", Game.track());

        MusicPlayerController.reloadTracks();
        assertEquals(List.of(), Game.playing());
        assertEquals(15, MusicPlayerController.getTracks().size());
    }
}
