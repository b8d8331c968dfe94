/*
 * Lists the tracks found by MusicTrackDiscovery as a paged list of enable toggles and favorite
 * buttons, with category filters along the top. Discovery runs once when the screen is
 * constructed, and each track's enabled flag is copied from MusicManagerConfig. Later toggles
 * update both the track object and the config, then call onSettingsChanged. selectedCategory and
 * scrollOffset hold the view state. Every change to them rebuilds all widgets by clearing them and
 * rerunning init, which creates only the rows that fit.
 */
package com.zenrenia.musicmanager.client;

import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.music.MusicPlayerController;
import com.zenrenia.musicmanager.music.MusicTrackDiscovery;
import com.zenrenia.musicmanager.music.MusicTrackInfo;
import com.zenrenia.musicmanager.music.TrackCategory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TracksScreen extends Screen {
    private final Screen parent;
    /**
     * Filled once by loadTracks; rebuilds reuse these objects rather than running discovery again.
     */
    private final List<MusicTrackInfo> allTracks = new ArrayList<>();

    /**
     * Null means the All filter, with no category restriction.
     */
    private TrackCategory selectedCategory = null;
    /**
     * Index of the first track row shown; init and mouseScrolled keep it between 0 and maxScroll.
     */
    private int scrollOffset = 0;

    private static final int ROW_HEIGHT = 24;
    /**
     * Track rows start at y 112, below the two category rows at y 52 and 76; the bottom 75 pixels
     * hold the action and Done buttons.
     */
    private static final int FIRST_ROW_Y = 112;
    private static final int BOTTOM_RESERVED = 75;

    public TracksScreen(Screen parent) {
        super(Component.literal("Tracks"));
        this.parent = parent;
        this.loadTracks();
    }

    private void loadTracks() {
        this.allTracks.clear();
        this.allTracks.addAll(MusicTrackDiscovery.discoverTracks());

        for (MusicTrackInfo track : this.allTracks) {
            // Each track starts from its saved config state, so the checkboxes match stored
            // choices.
            track.setEnabled(MusicManagerConfig.isTrackEnabled(track.getId()));
        }
    }

    private List<MusicTrackInfo> getFilteredTracks() {
        if (this.selectedCategory == null) {
            // Returns the backing list itself, not a copy, when no filter is set.
            return this.allTracks;
        }

        List<MusicTrackInfo> filtered = new ArrayList<>();

        for (MusicTrackInfo track : this.allTracks) {
            if (track.hasCategory(this.selectedCategory)) {
                filtered.add(track);
            }
        }

        return filtered;
    }

    private int getVisibleRows() {
        int availableHeight = this.height - FIRST_ROW_Y - BOTTOM_RESERVED;
        // Counts whole rows only, and at least one: a height of 240 gives (240-112-75)/24 = 53/24
        // = 2 rows.
        return Math.max(1, availableHeight / ROW_HEIGHT);
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;

        this.addCategoryButtons(centerX);

        List<MusicTrackInfo> tracks = this.getFilteredTracks();

        int visibleRows = this.getVisibleRows();
        int maxScroll = Math.max(0, tracks.size() - visibleRows);
        // Clamps the offset after a filter change or a resize shrinks the list; 10 tracks and 2
        // rows give maxScroll 8, so an offset of 9 becomes 8.
        this.scrollOffset = Math.min(this.scrollOffset, maxScroll);

        // Exclusive bound for the rows built below.
        int end = Math.min(tracks.size(), this.scrollOffset + visibleRows);

        int row = 0;

        for (int i = this.scrollOffset; i < end; i++) {
            MusicTrackInfo track = tracks.get(i);
            int y = FIRST_ROW_Y + row * ROW_HEIGHT;

            Button button = Button.builder(
                            this.getTrackButtonText(track),
                            pressed -> {
                                // Updates the in-memory track, stores it in the config, and
                                // relabels before notifying the controller.
                                track.toggle();
                                MusicManagerConfig.setTrackEnabled(track.getId(), track.isEnabled());
                                pressed.setMessage(this.getTrackButtonText(track));
                                MusicPlayerController.onSettingsChanged();
                            }
                    )
                    .bounds(centerX - 150, y, 250, 20)
                    .build();

            this.addRenderableWidget(button);

            // The favorite button sits 5 pixels right of the 250-wide toggle and ends at
            // centerX+150.
            this.addRenderableWidget(
                    Button.builder(
                                    this.getFavoriteButtonText(track),
                                    pressed -> {
                                        MusicManagerConfig.toggleFavorite(track.getId());
                                        // The label is read back from the config after the toggle.
                                        pressed.setMessage(this.getFavoriteButtonText(track));
                                        MusicPlayerController.onSettingsChanged();
                                    }
                            )
                            .bounds(centerX + 105, y, 45, 20)
                            .build()
            );

            row++;
        }

        // Applies to every track that matches the current filter, including rows scrolled out of
        // view.
        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Enable Visible"),
                                button -> this.setVisibleTracks(true)
                        )
                        .bounds(centerX - 155, this.height - 60, 100, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Disable Visible"),
                                button -> this.setVisibleTracks(false)
                        )
                        .bounds(centerX - 50, this.height - 60, 100, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Top"),
                                button -> {
                                    // Jumps to the first row; rebuildScreen recreates the rows
                                    // from offset 0.
                                    this.scrollOffset = 0;
                                    this.rebuildScreen();
                                }
                        )
                        .bounds(centerX + 55, this.height - 60, 100, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(
                                Component.literal("Done"),
                                button -> this.onClose()
                        )
                        .bounds(centerX - 100, this.height - 35, 200, 20)
                        .build()
        );
    }

    private void addCategoryButtons(int centerX) {
        int width = 72;
        int height = 20;
        int gap = 4;

        // Five 72-wide buttons and four 4 pixel gaps total 376, so startX is centerX-188, for
        // example 12 when centerX is 200.
        int totalWidth = width * 5 + gap * 4;
        int startX = centerX - totalWidth / 2;

        this.addCategoryButton("All", null, startX, 52, width, height);
        this.addCategoryButton("General", TrackCategory.GENERAL, startX + width + gap, 52, width, height);
        this.addCategoryButton("Overworld", TrackCategory.OVERWORLD, startX + (width + gap) * 2, 52, width, height);
        this.addCategoryButton("Nether", TrackCategory.NETHER, startX + (width + gap) * 3, 52, width, height);
        this.addCategoryButton("Creative", TrackCategory.CREATIVE, startX + (width + gap) * 4, 52, width, height);

        // The second row at y 76 reuses the same five column positions.
        this.addCategoryButton("Underwater", TrackCategory.UNDERWATER, startX, 76, width, height);
        this.addCategoryButton("Menu", TrackCategory.MENU, startX + width + gap, 76, width, height);
        this.addCategoryButton("End", TrackCategory.END, startX + (width + gap) * 2, 76, width, height);
        this.addCategoryButton("Credits", TrackCategory.CREDITS, startX + (width + gap) * 3, 76, width, height);
        this.addCategoryButton("Other", TrackCategory.OTHER, startX + (width + gap) * 4, 76, width, height);
    }

    private void addCategoryButton(
            String name,
            TrackCategory category,
            int x,
            int y,
            int width,
            int height
    ) {
        // Compares by reference; the All button passes null, so it is marked selected when no
        // filter is set.
        boolean selected = this.selectedCategory == category;
        String label = selected ? "[ " + name + " ]" : name;

        this.addRenderableWidget(
                Button.builder(
                                Component.literal(label),
                                button -> {
                                    this.selectedCategory = category;
                                    // A new filter starts at the top, since the old offset may lie
                                    // past the end of the new list.
                                    this.scrollOffset = 0;
                                    this.rebuildScreen();
                                }
                        )
                        .bounds(x, y, width, height)
                        .build()
        );
    }

    private Component getTrackButtonText(MusicTrackInfo track) {
        String checkbox = track.isEnabled() ? "[X] " : "[ ] ";
        return Component.literal(checkbox + track.getDisplayName());
    }

    private void setVisibleTracks(boolean enabled) {
        List<MusicTrackInfo> tracks = this.getFilteredTracks();

        for (MusicTrackInfo track : tracks) {
            track.setEnabled(enabled);
            // Writes each track to the config one by one, then notifies the controller once after
            // the loop.
            MusicManagerConfig.setTrackEnabled(track.getId(), enabled);
        }

        MusicPlayerController.onSettingsChanged();
        this.rebuildScreen();
    }

    private Component getFavoriteButtonText(MusicTrackInfo track) {
        return Component.literal(MusicManagerConfig.isFavorite(track.getId()) ? "Fav" : "+Fav");
    }

    private void rebuildScreen() {
        // Widgets are cleared first so init does not stack new buttons on top of the old ones.
        this.clearWidgets();
        this.init();
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        List<MusicTrackInfo> tracks = this.getFilteredTracks();
        int visibleRows = this.getVisibleRows();
        int maxScroll = Math.max(0, tracks.size() - visibleRows);

        // A negative scrollY moves down one row, capped at maxScroll; a positive one moves up,
        // floored at 0.
        if (scrollY < 0) {
            this.scrollOffset = Math.min(maxScroll, this.scrollOffset + 1);
        }

        if (scrollY > 0) {
            this.scrollOffset = Math.max(0, this.scrollOffset - 1);
        }

        // Rebuilds on every scroll event and reports it handled, even when the offset did not
        // change.
        this.rebuildScreen();
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        graphics.centeredText(this.font, this.title, this.width / 2, 10, 0xFFFFFFFF);

        graphics.centeredText(
                this.font,
                Component.literal("Choose which individual tracks Music Manager may play."),
                this.width / 2,
                25,
                0xFFAAAAAA
        );

        List<MusicTrackInfo> tracks = this.getFilteredTracks();

        String categoryName = this.selectedCategory == null
                ? "All"
                : this.selectedCategory.getDisplayName();

        graphics.centeredText(
                this.font,
                Component.literal(categoryName + " - " + tracks.size() + " tracks"),
                this.width / 2,
                39,
                0xFF777777
        );

        // With no tracks the range line is skipped, since it would read start 1 and end 0.
        if (tracks.isEmpty()) {
            graphics.centeredText(
                    this.font,
                    Component.literal("No tracks found in this category."),
                    this.width / 2,
                    FIRST_ROW_Y + 10,
                    0xFFFF5555
            );

            return;
        }

        int visibleRows = this.getVisibleRows();
        // Shown one-based: offset 0 with 2 rows and 10 tracks reads "Showing 1-2 of 10".
        int start = this.scrollOffset + 1;
        int end = Math.min(tracks.size(), this.scrollOffset + visibleRows);

        graphics.centeredText(
                this.font,
                Component.literal("Showing " + start + "-" + end + " of " + tracks.size()),
                this.width / 2,
                FIRST_ROW_Y - 12,
                0xFF777777
        );
    }

    /**
     * Returns to the parent screen given at construction.
     */
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
