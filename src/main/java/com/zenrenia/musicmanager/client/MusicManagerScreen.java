/*
 * Builds the main control screen. Its buttons change playback settings in MusicManagerConfig,
 * drive MusicPlayerController through the transport controls, and open the Tracks and Settings
 * screens. Changes that affect track selection or order call onSettingsChanged after the config is
 * updated, so the controller runs only once the new value is stored. Labels come from current
 * config and controller state. They are set at init, after presses, and again on every screen tick
 * through updateButtons. The status line and current track name are read fresh each frame.
 */
package com.zenrenia.musicmanager.client;

import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.music.MusicPlayerController;
import com.zenrenia.musicmanager.music.MusicTrackInfo;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MusicManagerScreen extends Screen {
    /**
     * Screen to return to on close; the pause screen button passes the pause screen here.
     */
    private final Screen parent;
    /**
     * Kept so updateButtons can relabel these buttons; they stay null until init assigns them.
     */
    private Button playPauseButton;
    private Button repeatButton;
    private Button orderButton;
    private Button favoritesButton;

    public MusicManagerScreen(Screen parent) {
        super(Component.literal("Music Manager"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Runs before any label is built, since getPlayPauseText reads controller state.
        MusicPlayerController.initialize();

        // The first row holds three 100-wide buttons at centerX-155, -50 and +55, leaving 5 pixel
        // gaps.
        int centerX = this.width / 2;

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Tracks"),
                                button -> {
                                    if (this.minecraft != null) {
                                        this.minecraft.setScreen(new TracksScreen(this));
                                    }
                                }
                        )
                        .bounds(centerX - 155, 55, 100, 20)
                        .build()
        );

        this.favoritesButton = this.addRenderableWidget(
                Button.builder(
                                this.getFavoritesText(),
                                button -> {
                                    // The config is toggled first, so both onSettingsChanged and
                                    // the new label see the updated value.
                                    MusicManagerConfig.toggleFavoritesOnly();
                                    MusicPlayerController.onSettingsChanged();
                                    button.setMessage(this.getFavoritesText());
                                }
                        )
                        .bounds(centerX - 50, 55, 100, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Settings"),
                                button -> {
                                    if (this.minecraft != null) {
                                        this.minecraft.setScreen(new MusicSettingsScreen(this));
                                    }
                                }
                        )
                        .bounds(centerX + 55, 55, 100, 20)
                        .build()
        );

        // The second row pairs two 100-wide buttons at centerX-102 and centerX+2, with a 4 pixel
        // gap.
        this.repeatButton = this.addRenderableWidget(
                Button.builder(
                                this.getRepeatText(),
                                button -> {
                                    // Only the config is toggled here; the label is then rebuilt
                                    // from it.
                                    MusicManagerConfig.toggleRepeatCurrent();
                                    button.setMessage(this.getRepeatText());
                                }
                        )
                        .bounds(centerX - 102, 80, 100, 20)
                        .build()
        );

        this.orderButton = this.addRenderableWidget(
                Button.builder(
                                this.getOrderText(),
                                button -> {
                                    MusicManagerConfig.cyclePlaybackOrder();
                                    MusicPlayerController.onSettingsChanged();
                                    button.setMessage(this.getOrderText());
                                }
                        )
                        .bounds(centerX + 2, 80, 100, 20)
                        .build()
        );

        // The transport row spans centerX-105 to centerX+105 with buttons 45, 50, 50 and 45 wide
        // and 5 pixel gaps. Previous has no immediate relabel; the next tick's updateButtons picks
        // up any state change.
        this.addRenderableWidget(
                Button.builder(
                                Component.literal("<<"),
                                button -> MusicPlayerController.previous()
                        )
                        .bounds(centerX - 105, 145, 45, 20)
                        .build()
        );

        this.playPauseButton = this.addRenderableWidget(
                Button.builder(
                                this.getPlayPauseText(),
                                button -> {
                                    // updateButtons refreshes every label at once, not just this
                                    // button.
                                    MusicPlayerController.togglePause();
                                    this.updateButtons();
                                }
                        )
                        .bounds(centerX - 55, 145, 50, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Stop"),
                                button -> {
                                    MusicPlayerController.stop();
                                    this.updateButtons();
                                }
                        )
                        .bounds(centerX + 5, 145, 50, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal(">>"),
                                button -> {
                                    MusicPlayerController.next();
                                    this.updateButtons();
                                }
                        )
                        .bounds(centerX + 60, 145, 45, 20)
                        .build()
        );

        // Done sits 35 pixels above the bottom edge and goes through onClose, so it returns to the
        // parent.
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
     * Paused is checked before playing, so a paused track shows Resume; when neither holds, Play
     * is shown.
     */
    private Component getPlayPauseText() {
        if (MusicPlayerController.isPaused()) {
            return Component.literal("Resume");
        }

        if (MusicPlayerController.isPlaying()) {
            return Component.literal("Pause");
        }

        return Component.literal("Play");
    }

    private Component getRepeatText() {
        return Component.literal(
                "Repeat: "
                        + (MusicManagerConfig.isRepeatCurrent() ? "On" : "Off")
        );
    }

    /**
     * Shows only the order's display name, while the settings screen adds a "Playback Order:"
     * prefix.
     */
    private Component getOrderText() {
        return Component.literal(MusicManagerConfig.getPlaybackOrder().getDisplayName());
    }

    private Component getFavoritesText() {
        return Component.literal(MusicManagerConfig.isFavoritesOnly() ? "Favorites: On" : "Favorites");
    }

    /**
     * The null checks cover calls made before init has assigned the buttons.
     */
    private void updateButtons() {
        if (this.playPauseButton != null) {
            this.playPauseButton.setMessage(this.getPlayPauseText());
        }

        if (this.repeatButton != null) {
            this.repeatButton.setMessage(this.getRepeatText());
        }

        if (this.orderButton != null) {
            this.orderButton.setMessage(this.getOrderText());
        }

        if (this.favoritesButton != null) {
            this.favoritesButton.setMessage(this.getFavoritesText());
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Refreshing on each tick keeps the labels in step with controller state that changes
        // while the screen is open.
        this.updateButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        // Colours are ARGB with full alpha: the title is white at y 20 and the subtitle grey at y
        // 35.
        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFFFF);

        graphics.centeredText(
                this.font,
                Component.literal("Control how Minecraft music is played."),
                this.width / 2,
                35,
                0xFFAAAAAA
        );

        // Same priority as getPlayPauseText: Paused wins over Now Playing, and Waiting shows when
        // neither holds.
        String state;

        if (MusicPlayerController.isPaused()) {
            state = "Paused";
        } else if (MusicPlayerController.isPlaying()) {
            state = "Now Playing";
        } else {
            state = "Waiting";
        }

        graphics.centeredText(
                this.font,
                Component.literal(state),
                this.width / 2,
                110,
                0xFFFFFFFF
        );

        // Null when no track is current, which is shown as Nothing.
        MusicTrackInfo current = MusicPlayerController.getCurrentTrack();

        graphics.centeredText(
                this.font,
                Component.literal(current == null ? "Nothing" : current.getDisplayName()),
                this.width / 2,
                125,
                0xFFAAAAAA
        );
    }

    /**
     * Returns to the parent instead of the base Screen behaviour of closing to no screen.
     */
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
