/*
 * Shows four full-width buttons that toggle or cycle the config values for track frequency,
 * playback order, repeat and favorites-only, plus a Done button. Each press updates
 * MusicManagerConfig, calls MusicPlayerController where the button needs it, and then relabels
 * only the pressed button from the config. The frame draw also shows the current frequency's
 * description, read each frame so it follows the cycle button.
 */
package com.zenrenia.musicmanager.client;

import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.config.TrackFrequency;
import com.zenrenia.musicmanager.music.MusicPlayerController;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MusicSettingsScreen extends Screen {
    /**
     * Screen restored on close; MusicManagerScreen passes itself, so Done returns there.
     */
    private final Screen parent;

    public MusicSettingsScreen(Screen parent) {
        super(Component.literal("Music Manager Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // Buttons are 220 wide at centerX-110, stacked 25 pixels apart from y 65 to y 140.
        int centerX = this.width / 2;

        this.addRenderableWidget(
                Button.builder(
                                this.getFrequencyText(),
                                button -> {
                                    // Frequency changes go through onFrequencyChanged rather than
                                    // onSettingsChanged, after the config has cycled.
                                    MusicManagerConfig.cycleTrackFrequency();
                                    MusicPlayerController.onFrequencyChanged();
                                    button.setMessage(this.getFrequencyText());
                                }
                        )
                        .bounds(centerX - 110, 65, 220, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                this.getOrderText(),
                                button -> {
                                    // Same config-then-notify order as the order button on the
                                    // main screen, but the label carries a "Playback Order:"
                                    // prefix.
                                    MusicManagerConfig.cyclePlaybackOrder();
                                    MusicPlayerController.onSettingsChanged();
                                    button.setMessage(this.getOrderText());
                                }
                        )
                        .bounds(centerX - 110, 90, 220, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                this.getRepeatText(),
                                button -> {
                                    // Only the config is toggled here, with no controller call.
                                    MusicManagerConfig.toggleRepeatCurrent();
                                    button.setMessage(this.getRepeatText());
                                }
                        )
                        .bounds(centerX - 110, 115, 220, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                this.getFavoritesOnlyText(),
                                button -> {
                                    // The flag is toggled before the notify, so onSettingsChanged
                                    // runs after the change.
                                    MusicManagerConfig.toggleFavoritesOnly();
                                    MusicPlayerController.onSettingsChanged();
                                    button.setMessage(this.getFavoritesOnlyText());
                                }
                        )
                        .bounds(centerX - 110, 140, 220, 20)
                        .build()
        );

        // Done sits 35 pixels above the bottom edge and leads back through onClose.
        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Done"),
                                button -> this.onClose()
                        )
                        .bounds(centerX - 100, this.height - 35, 200, 20)
                        .build()
        );
    }

    /**
     * Builds the label from the config on each call, so it reflects the latest cycle.
     */
    private Component getFrequencyText() {
        return Component.literal(
                "Track Frequency: "
                        + MusicManagerConfig.getTrackFrequency().getDisplayName()
        );
    }

    private Component getOrderText() {
        return Component.literal(
                "Playback Order: "
                        + MusicManagerConfig.getPlaybackOrder().getDisplayName()
        );
    }

    private Component getRepeatText() {
        return Component.literal(
                "Repeat Current: "
                        + (MusicManagerConfig.isRepeatCurrent() ? "On" : "Off")
        );
    }

    private Component getFavoritesOnlyText() {
        return Component.literal(
                "Favorites Only: "
                        + (MusicManagerConfig.isFavoritesOnly() ? "On" : "Off")
        );
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFFFF);

        // Read per frame, so the description line below changes as soon as the frequency cycles.
        TrackFrequency frequency = MusicManagerConfig.getTrackFrequency();

        graphics.centeredText(
                this.font,
                Component.literal(frequency.getDescription()),
                this.width / 2,
                175,
                0xFFAAAAAA
        );

        // A fixed hint in darker grey that points to the favorite buttons on the Tracks screen.
        graphics.centeredText(
                this.font,
                Component.literal("Favorites are marked from the Tracks screen."),
                this.width / 2,
                190,
                0xFF777777
        );
    }

    /**
     * Returns to the parent screen instead of the base Screen behaviour of closing to no screen.
     */
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
