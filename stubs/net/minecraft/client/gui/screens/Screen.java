/*
 * The screen keeps one list of buttons, and Main's click N picks from it by the number printed
 * beside each button.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's screen: a title and a list of buttons, printed instead of drawn.
 */
public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Called by Minecraft.setScreen: sets the size and builds the widgets anew.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.clearWidgets();
        this.init();
    }

    protected void init() {
    }

    public <T extends Button> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    protected void clearWidgets() {
        this.children.clear();
    }

    public List<Button> children() {
        return this.children;
    }

    public Component getTitle() {
        return this.title;
    }

    public Minecraft getMinecraft() {
        return this.minecraft;
    }

    public void tick() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < this.children.size(); i++) {
            Button button = this.children.get(i);
            System.out.println("  [" + (i + 1) + "] " + button.getMessage().getString()
                    + " (" + button.getX() + ", " + button.getY() + ")");
        }
    }

    /**
     * This always returns false and passes the scroll to no widget, unlike the game's screen,
     * which can hand it on to its children.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }
}
