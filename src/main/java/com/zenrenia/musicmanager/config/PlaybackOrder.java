/*
 * Two playback orders with display labels; next() flips between them, which is how the config's
 * cycle action toggles them.
 */
package com.zenrenia.musicmanager.config;

public enum PlaybackOrder {
    SHUFFLE("Shuffle"),
    SEQUENTIAL("Sequential");

    private final String displayName;

    PlaybackOrder(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public PlaybackOrder next() {
        return this == SHUFFLE ? SEQUENTIAL : SHUFFLE;
    }
}
