package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's renderer: each text a screen draws is printed on a line of its own.
 */
public class GuiGraphicsExtractor {
    public void centeredText(Font font, Component text, int x, int y, int color) {
        System.out.println("  " + text.getString());
    }
}
