/*
 * Three timing modes for automatic music, each with a label and a description; next() cycles
 * through them for the config's cycle action.
 */
package com.zenrenia.musicmanager.config;

public enum TrackFrequency {
    VANILLA("Vanilla", "Minecraft's normal music timing."),
    FREQUENT("Frequent", "Short downtime between songs."),
    CONTINUOUS("Continuous", "Play the next song immediately after the current song ends.");

    private final String displayName;
    private final String description;

    TrackFrequency(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Wraps by ordinal, VANILLA to FREQUENT to CONTINUOUS and back to VANILLA, so reordering the
     * constants changes the cycle.
     */
    public TrackFrequency next() {
        TrackFrequency[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }
}
