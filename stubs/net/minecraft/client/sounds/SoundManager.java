/*
 * The manager holds sound events by id and passes play, stop and tick to its one engine. It builds
 * the registry once, in the constructor, unlike the game's manager, which rebuilds it from every
 * pack on each resource reload.
 */
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrenia.musicmanager.mixin.SoundManagerAccessor;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for the game's sound manager: its registry of events is read from
 * assets/minecraft/sounds.json on the classpath, in the game's format. It implements the mod's
 * accessor itself, as the mixin would make it do in the game.
 */
public class SoundManager implements SoundManagerAccessor {
    private final Map<Identifier, WeighedSoundEvents> registry = new HashMap<>();
    private final SoundEngine soundEngine = new SoundEngine(this);

    public SoundManager() {
        try (Reader reader = new InputStreamReader(
                SoundManager.class.getResourceAsStream("/assets/minecraft/sounds.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> event : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                WeighedSoundEvents sounds = this.getOrCreate(event.getKey());

                // An entry is a file path, or an object naming a file or, with "type": "event",
                // another event.
                for (JsonElement entry : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                    JsonObject object = entry.isJsonObject() ? entry.getAsJsonObject() : null;
                    // Only name and type are read, and fields such as weight, volume, pitch and
                    // stream are dropped, so every entry counts once, unlike in the game.
                    String name = object == null ? entry.getAsString() : object.get("name").getAsString();

                    if (object != null && object.has("type") && object.get("type").getAsString().equals("event")) {
                        sounds.addSound(this.getOrCreate(name));
                    } else {
                        sounds.addSound(new Sound(Identifier.withDefaultNamespace(name)));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private WeighedSoundEvents getOrCreate(String event) {
        return this.registry.computeIfAbsent(Identifier.withDefaultNamespace(event), id -> new WeighedSoundEvents());
    }

    public Collection<Identifier> getAvailableSounds() {
        return this.registry.keySet();
    }

    public WeighedSoundEvents getSoundEvent(Identifier event) {
        return this.registry.get(event);
    }

    public void play(SoundInstance instance) {
        this.soundEngine.play(instance);
    }

    public void stop(SoundInstance instance) {
        this.soundEngine.stop(instance);
    }

    public boolean isActive(SoundInstance instance) {
        return this.soundEngine.isActive(instance);
    }

    public void tick() {
        this.soundEngine.tick();
    }

    @Override
    public SoundEngine musicmanager$getSoundEngine() {
        return this.soundEngine;
    }
}
