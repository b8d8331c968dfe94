/*
 * Keeps the music settings in static fields and mirrors them to a pretty-printed JSON file under
 * the game directory's config/musicmanager folder. Every getter and setter first calls
 * ensureLoaded, so the file is read lazily on first access. Each setter changes one value in
 * memory and then calls save, which rewrites the whole file from the current fields. Per-track
 * enable states and favorites are keyed by track id strings. Setters only store and persist the
 * value, and nothing in this class passes changes on elsewhere.
 */
package com.zenrenia.musicmanager.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;

public final class MusicManagerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Holds only ids that have been set explicitly, and both true and false are stored.
     */
    private static final Map<String, Boolean> TRACK_STATES = new HashMap<>();
    /**
     * Ids marked favorite; a HashSet keeps no order, so the saved favorites array comes out in
     * hash order.
     */
    private static final Set<String> FAVORITES = new HashSet<>();

    private static TrackFrequency trackFrequency = TrackFrequency.VANILLA;
    private static PlaybackOrder playbackOrder = PlaybackOrder.SHUFFLE;
    private static boolean repeatCurrent = false;
    private static boolean favoritesOnly = false;

    /**
     * Only ever set to true, so the file is read at most once, and later edits to it are not
     * picked up.
     */
    private static boolean loaded = false;

    private MusicManagerConfig() {
    }

    /**
     * Resolved again on each call from the running client's game directory, so
     * Minecraft.getInstance() must be available.
     */
    private static Path getConfigDirectory() {
        return Minecraft.getInstance().gameDirectory
                .toPath()
                .resolve("config")
                .resolve("musicmanager");
    }

    private static Path getConfigFile() {
        return getConfigDirectory().resolve("settings.json");
    }

    /**
     * Runs at most once per process. A missing file is created from the current defaults. Unknown
     * enum names fall back to VANILLA or SHUFFLE, and absent keys keep their current values. A file
     * that fails to load is copied to settings.json.bak, as the next save rewrites it from memory.
     */
    public static void load() {
        if (loaded) {
            return;
        }

        // Set before any reading, so a failed parse still counts as loaded and the defaults or
        // partly read values stay in use.
        loaded = true;

        Path configFile = getConfigFile();

        // Writing the defaults at once leaves a complete file behind after the first run.
        if (!Files.exists(configFile)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(configFile)) {
            // A root that is not a JSON object throws here and lands in the catch below, leaving
            // every field as it was.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            if (root.has("trackFrequency")) {
                // Only an unknown constant name is caught here; any other exception from reading
                // the value skips the remaining keys through the outer catch.
                try {
                    trackFrequency = TrackFrequency.valueOf(root.get("trackFrequency").getAsString());
                } catch (IllegalArgumentException ignored) {
                    trackFrequency = TrackFrequency.VANILLA;
                }
            }

            if (root.has("playbackOrder")) {
                try {
                    playbackOrder = PlaybackOrder.valueOf(root.get("playbackOrder").getAsString());
                } catch (IllegalArgumentException ignored) {
                    playbackOrder = PlaybackOrder.SHUFFLE;
                }
            }

            if (root.has("repeatCurrent")) {
                repeatCurrent = root.get("repeatCurrent").getAsBoolean();
            }

            if (root.has("favoritesOnly")) {
                favoritesOnly = root.get("favoritesOnly").getAsBoolean();
            }

            // The map is replaced, not merged, with the file's entries; an exception partway
            // through the loop keeps the entries read so far and skips the favorites.
            TRACK_STATES.clear();

            if (root.has("tracks") && root.get("tracks").isJsonObject()) {
                JsonObject tracks = root.getAsJsonObject("tracks");

                for (Map.Entry<String, JsonElement> entry : tracks.entrySet()) {
                    TRACK_STATES.put(entry.getKey(), entry.getValue().getAsBoolean());
                }
            }

            // As with tracks, the set is replaced; a missing or non-array favorites key leaves it
            // empty.
            FAVORITES.clear();

            if (root.has("favorites") && root.get("favorites").isJsonArray()) {
                for (JsonElement element : root.getAsJsonArray("favorites")) {
                    FAVORITES.add(element.getAsString());
                }
            }

            System.out.println("[Music Manager] Settings loaded.");
        } catch (Exception exception) {
            System.err.println("[Music Manager] Failed to load settings.");
            exception.printStackTrace();

            try {
                Files.copy(configFile, configFile.resolveSibling("settings.json.bak"),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException copyException) {
                copyException.printStackTrace();
            }
        }
    }

    /**
     * Builds the whole document from memory and overwrites settings.json without reading it first,
     * so anything load did not take in is dropped. Failures are only printed.
     */
    public static void save() {
        try {
            Files.createDirectories(getConfigDirectory());

            JsonObject root = new JsonObject();

            root.addProperty("trackFrequency", trackFrequency.name());
            root.addProperty("playbackOrder", playbackOrder.name());
            root.addProperty("repeatCurrent", repeatCurrent);
            root.addProperty("favoritesOnly", favoritesOnly);

            JsonObject tracks = new JsonObject();
            // Each id-to-boolean entry becomes one boolean property of the tracks object.
            TRACK_STATES.forEach(tracks::addProperty);
            root.add("tracks", tracks);

            JsonArray favorites = new JsonArray();
            FAVORITES.forEach(favorites::add);
            root.add("favorites", favorites);

            try (Writer writer = Files.newBufferedWriter(getConfigFile())) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            System.err.println("[Music Manager] Failed to save settings.");
            exception.printStackTrace();
        }
    }

    public static boolean isTrackEnabled(String trackId) {
        ensureLoaded();
        // Defaults to true, so a track that was never toggled counts as enabled.
        return TRACK_STATES.getOrDefault(trackId, true);
    }

    public static void setTrackEnabled(String trackId, boolean enabled) {
        ensureLoaded();
        // Every call rewrites the file, even when the value has not changed.
        TRACK_STATES.put(trackId, enabled);
        save();
    }

    public static boolean isFavorite(String trackId) {
        ensureLoaded();
        return FAVORITES.contains(trackId);
    }

    public static void setFavorite(String trackId, boolean favorite) {
        ensureLoaded();

        if (favorite) {
            FAVORITES.add(trackId);
        } else {
            FAVORITES.remove(trackId);
        }

        save();
    }

    /**
     * isFavorite performs the load, so the flip starts from the loaded state; the file is written
     * once, by setFavorite.
     */
    public static void toggleFavorite(String trackId) {
        setFavorite(trackId, !isFavorite(trackId));
    }

    public static TrackFrequency getTrackFrequency() {
        ensureLoaded();
        return trackFrequency;
    }

    public static void setTrackFrequency(TrackFrequency frequency) {
        ensureLoaded();
        trackFrequency = frequency;
        save();
    }

    public static void cycleTrackFrequency() {
        ensureLoaded();
        // next() wraps in declaration order, so CONTINUOUS goes back to VANILLA.
        trackFrequency = trackFrequency.next();
        save();
    }

    public static PlaybackOrder getPlaybackOrder() {
        ensureLoaded();
        return playbackOrder;
    }

    public static void cyclePlaybackOrder() {
        ensureLoaded();
        playbackOrder = playbackOrder.next();
        save();
    }

    public static boolean isRepeatCurrent() {
        ensureLoaded();
        return repeatCurrent;
    }

    public static void toggleRepeatCurrent() {
        ensureLoaded();
        repeatCurrent = !repeatCurrent;
        save();
    }

    public static boolean isFavoritesOnly() {
        ensureLoaded();
        return favoritesOnly;
    }

    public static void toggleFavoritesOnly() {
        ensureLoaded();
        favoritesOnly = !favoritesOnly;
        save();
    }

    /**
     * Lets every accessor trigger the one-time load; load also returns early on its own once
     * loaded is set.
     */
    private static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }
}
