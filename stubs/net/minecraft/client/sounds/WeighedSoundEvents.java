package net.minecraft.client.sounds;

import com.zenrenia.musicmanager.mixin.WeighedSoundEventsAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.Sound;

/**
 * Stand-in for a sound event's list of entries. It implements the mod's accessor itself, as the
 * mixin would make it do in the game.
 */
public class WeighedSoundEvents implements Weighted<Sound>, WeighedSoundEventsAccessor {
    private final List<Weighted<Sound>> list = new ArrayList<>();

    public void addSound(Weighted<Sound> entry) {
        this.list.add(entry);
    }

    @Override
    public List<Weighted<Sound>> musicmanager$getList() {
        return this.list;
    }
}
