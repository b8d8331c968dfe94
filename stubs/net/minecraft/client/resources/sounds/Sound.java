package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.Weighted;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for one sound file of an event, known by its location.
 */
public class Sound implements Weighted<Sound> {
    private final Identifier location;

    public Sound(Identifier location) {
        this.location = location;
    }

    public Identifier getLocation() {
        return this.location;
    }
}
