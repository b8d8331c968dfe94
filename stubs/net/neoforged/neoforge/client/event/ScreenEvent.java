/*
 * Only Init.Post exists here, unlike NeoForge, which also has Init.Pre and a way to remove
 * widgets.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

/**
 * Stand-in for NeoForge's screen events; Init.Post is posted after a screen has built its widgets.
 */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return this.screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public void addListener(Button listener) {
            this.getScreen().addRenderableWidget(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
