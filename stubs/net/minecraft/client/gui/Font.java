package net.minecraft.client.gui;

/**
 * Stand-in for the game's font: text is printed, not drawn, so it has nothing to measure.
 */
public class Font {
}
