package com.zenrenia.musicmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrenia.musicmanager.mixin.SoundEngineAccessor;
import com.zenrenia.musicmanager.mixin.SoundManagerAccessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Joins the mod to the stand-in game as the launcher does, once per JVM, and reads what a player
 * sees and hears.
 */
final class Game {
    /**
     * The files that may play in the overworld: those of music.game and of music.overworld.*.
     */
    static final Set<String> OVERWORLD_TRACKS = Set.of(
            "minecraft:music/game/a_familiar_room",
            "minecraft:music/game/ancestry",
            "minecraft:music/game/bromeliad",
            "minecraft:music/game/calm1",
            "minecraft:music/game/hal1"
    );

    private Game() {
    }

    static Minecraft start() {
        if (Minecraft.getInstance() == null) {
            try {
                new Minecraft(Files.createTempDirectory("musicmanager").toFile());
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }

            new MusicManager();
            NeoForge.EVENT_BUS.register(MusicManagerClient.class);
            join(Level.OVERWORLD);
        }

        return Minecraft.getInstance();
    }

    static void join(ResourceKey<Level> dimension) {
        start().level = new Level(dimension);
        start().player = new LocalPlayer();
    }

    /**
     * Leaves the world, which ends the music session on the next tick, and joins the overworld.
     */
    static void rejoin() {
        start().level = null;
        start().player = null;
        start().setScreen(null);
        tick(1);
        join(Level.OVERWORLD);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            start().tick();
        }
    }

    static void openMusicManager() {
        start().setScreen(new PauseScreen());
        click("Music Manager");
    }

    static Button button(String label) {
        return start().screen.children().stream()
                .filter(button -> button.getMessage().getString().equals(label))
                .findFirst()
                .orElseThrow(() -> new AssertionError("No button " + label + " in " + labels()));
    }

    static void click(String label) {
        button(label).onPress();
    }

    static List<String> labels() {
        return start().screen.children().stream().map(button -> button.getMessage().getString()).toList();
    }

    /**
     * The text the open screen draws, one line each.
     */
    static List<String> shown() {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));

        try {
            start().screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        } finally {
            System.setOut(out);
        }

        return text.toString().lines().filter(line -> !line.startsWith("  [")).map(String::trim).toList();
    }

    /**
     * The files that have a channel in the sound engine.
     */
    static List<String> playing() {
        SoundManagerAccessor soundManager = (SoundManagerAccessor) start().getSoundManager();
        return ((SoundEngineAccessor) soundManager.musicmanager$getSoundEngine())
                .musicmanager$getInstanceToChannel().keySet().stream()
                .map(instance -> instance.getSound().getLocation().toString())
                .toList();
    }

    /**
     * The one file that plays.
     */
    static String track() {
        List<String> files = playing();
        assertEquals(1, files.size(), "playing: " + files);
        return files.get(0);
    }

    /**
     * Runs ticks until a file plays, and returns how many it took.
     */
    static int ticksUntilMusic() {
        for (int ticks = 1; ticks <= 30000; ticks++) {
            tick(1);

            if (!playing().isEmpty()) {
                return ticks;
            }
        }

        throw new AssertionError("No music after 30000 ticks");
    }

    static Path settingsFile() {
        return start().gameDirectory.toPath().resolve("config/musicmanager/settings.json");
    }
}
