package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Stand-in for the game client, not the game's code: it holds the world, the open screen and the
 * sound stand-in, and runs client ticks when told to.
 */
public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public Level level;
    public LocalPlayer player;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    /**
     * Opens a screen at a 427x240 window size, or closes the open one when given null.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;

        if (screen != null) {
            screen.init(this, 427, 240);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }

    public void tick() {
        this.soundManager.tick();

        if (this.screen != null) {
            this.screen.tick();
        }

        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
