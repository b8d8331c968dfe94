/*
 * A button here is only a label, a position and an action. Unlike the game's button, it has no
 * active or visible state, so onPress always runs its action.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's button: a label at a position that runs its action when pressed.
 */
public class Button {
    private final int x;
    private final int y;
    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress, int x, int y) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        this.onPress.onPress(this);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public Component getMessage() {
        return this.message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * The size is not kept: nothing is drawn or clicked by position here.
         */
        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Button build() {
            return new Button(this.message, this.onPress, this.x, this.y);
        }
    }
}
