package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's pause menu, opened with Escape in a world; the game's own buttons are
 * left out.
 */
public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.literal("Game Menu"));
    }
}
