package com.zenrenia.musicmanager.music;

/**
 * Which of the game's music events a track is listed under; a track may have several.
 */
public enum TrackCategory {
    GENERAL("General"),
    OVERWORLD("Overworld"),
    NETHER("Nether"),
    CREATIVE("Creative"),
    UNDERWATER("Underwater"),
    MENU("Menu"),
    END("End"),
    CREDITS("Credits"),
    OTHER("Other");

    private final String displayName;

    TrackCategory(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
