package com.zenrenia.musicmanager.music;

import com.zenrenia.musicmanager.mixin.WeighedSoundEventsAccessor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.client.sounds.Weighted;
import net.minecraft.resources.Identifier;

/**
 * Reads the music files out of the game's sound registry: one track per file, whatever number of
 * music events list it.
 */
public final class MusicTrackDiscovery {
    private MusicTrackDiscovery() {
    }

    /**
     * Returns a new list on every call, sorted by display name ignoring case. Entries that refer to
     * another event rather than a file are skipped; the file is found under that event itself.
     */
    public static List<MusicTrackInfo> discoverTracks() {
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        Map<Identifier, MusicTrackInfo> tracks = new LinkedHashMap<>();

        for (Identifier event : soundManager.getAvailableSounds()) {
            if (!event.getPath().startsWith("music.")) {
                continue;
            }

            TrackCategory category = getCategory(event.getPath());
            WeighedSoundEvents sounds = soundManager.getSoundEvent(event);

            for (Weighted<Sound> entry : ((WeighedSoundEventsAccessor) sounds).musicmanager$getList()) {
                if (entry instanceof Sound sound) {
                    tracks.computeIfAbsent(sound.getLocation(), location -> new MusicTrackInfo(event, sound))
                            .addCategory(category);
                }
            }
        }

        List<MusicTrackInfo> result = new ArrayList<>(tracks.values());
        result.sort(Comparator.comparing(MusicTrackInfo::getDisplayName, String.CASE_INSENSITIVE_ORDER));
        return result;
    }

    private static TrackCategory getCategory(String event) {
        if (event.startsWith("music.overworld.")) {
            return TrackCategory.OVERWORLD;
        }

        if (event.startsWith("music.nether.")) {
            return TrackCategory.NETHER;
        }

        return switch (event) {
            case "music.game" -> TrackCategory.GENERAL;
            case "music.creative" -> TrackCategory.CREATIVE;
            case "music.under_water" -> TrackCategory.UNDERWATER;
            case "music.menu" -> TrackCategory.MENU;
            case "music.end", "music.dragon" -> TrackCategory.END;
            case "music.credits" -> TrackCategory.CREDITS;
            default -> TrackCategory.OTHER;
        };
    }
}
