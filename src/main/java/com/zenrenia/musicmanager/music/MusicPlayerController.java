/*
 * Drives music playback on the client from its own discovered track list. tick() does the work:
 * each game tick it watches the current sound instance and skips tracks that stop being eligible.
 * When a track ends, it either repeats it or starts a countdown in nextTrackDelay whose length
 * comes from the configured frequency, after which next() takes a track from the shuffle pool or
 * from the name-sorted sequential order. Eligibility combines the config's per-track switch, the
 * favorites-only filter and the current dimension, while a history list with a cursor backs
 * previous(). Pause and resume reach the sound's channel through the two accessor mixins, all
 * state is static, and tick does nothing until initialize has run.
 */
package com.zenrenia.musicmanager.music;

import com.mojang.blaze3d.audio.Channel;
import com.zenrenia.musicmanager.config.MusicManagerConfig;
import com.zenrenia.musicmanager.config.PlaybackOrder;
import com.zenrenia.musicmanager.config.TrackFrequency;
import com.zenrenia.musicmanager.mixin.SoundEngineAccessor;
import com.zenrenia.musicmanager.mixin.SoundManagerAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class MusicPlayerController {
    private static final Random RANDOM = new Random();

    private static final int TICKS_PER_SECOND = 20;
    /**
     * At 20 ticks per second, 12000 to 24000 ticks is 10 to 20 minutes, and the frequent range of
     * 600 to 1800 ticks is 30 to 90 seconds.
     */
    private static final int VANILLA_MIN_DELAY = 12000;
    private static final int VANILLA_MAX_DELAY = 24000;
    private static final int FREQUENT_MIN_DELAY = 30 * TICKS_PER_SECOND;
    private static final int FREQUENT_MAX_DELAY = 90 * TICKS_PER_SECOND;

    private static ResourceKey<Level> lastDimension;
    /**
     * Every discovered track, sorted by display name; initialize replaces it and resetSession
     * leaves it in place.
     */
    private static List<MusicTrackInfo> tracks = new ArrayList<>();
    /**
     * Tracks still to come in the current shuffle round, taken from the front; a track leaves it
     * when played, and an empty pool is refilled and reshuffled.
     */
    private static final List<MusicTrackInfo> shufflePool = new ArrayList<>();
    /**
     * Tracks started through next or playTrack; historyIndex points at the entry now playing, or
     * is -1 while history is empty.
     */
    private static final List<MusicTrackInfo> history = new ArrayList<>();

    private static MusicTrackInfo currentTrack;
    /**
     * The track that last ended on its own, kept while waiting for the next one so that order and
     * shuffle still go on from it; cleared by stop.
     */
    private static MusicTrackInfo finishedTrack;
    private static MusicTrackSoundInstance currentInstance;
    private static int historyIndex = -1;
    /**
     * -1 means no position yet, so the next sequential pick starts at the first eligible track,
     * because (-1 + 1) % n is 0.
     */
    private static int sequentialIndex = -1;
    private static boolean initialized;
    /**
     * Set by stop; while it is true, tick advances nothing until a playback call clears it.
     */
    private static boolean stoppedByUser;
    private static boolean paused;
    /**
     * Countdown in ticks to the next automatic track: a value above 0 drops by one each tick, 0
     * fires next() on the following tick, and -1 means nothing is scheduled.
     */
    private static int nextTrackDelay = -1;

    private MusicPlayerController() {
    }

    /**
     * Loads and sorts the track list and builds the first pool; the guard makes repeated calls do
     * nothing until resetSession clears the flag.
     */
    public static void initialize() {
        if (initialized) {
            return;
        }

        tracks = new ArrayList<>(MusicTrackDiscovery.discoverTracks());
        tracks.sort(Comparator.comparing(MusicTrackInfo::getDisplayName, String.CASE_INSENSITIVE_ORDER));
        Minecraft minecraft = Minecraft.getInstance();
        // Recording the dimension here keeps the first tick from treating it as a change and
        // rebuilding the pool a second time.
        if (minecraft != null && minecraft.level != null) {
            lastDimension = minecraft.level.dimension();
        }
        rebuildPlaybackPool();
        initialized = true;
        stoppedByUser = false;
        paused = false;
        // 60 ticks, three seconds, pass before the first automatic track.
        nextTrackDelay = 60;

        System.out.println("[Music Manager] Player discovered " + tracks.size() + " music tracks.");
    }

    /**
     * Returns the controller to its uninitialized state, so tick stays idle until initialize runs,
     * directly or through a call that uses ensureInitialized.
     */
    public static void resetSession() {
        stopCurrentInstance();
        currentTrack = null;
        currentInstance = null;
        finishedTrack = null;
        lastDimension = null;
        history.clear();
        shufflePool.clear();
        historyIndex = -1;
        sequentialIndex = -1;
        nextTrackDelay = -1;
        paused = false;
        stoppedByUser = false;
        initialized = false;
    }

    public static void reloadTracks() {
        resetSession();
        initialize();
    }

    public static List<MusicTrackInfo> getTracks() {
        ensureInitialized();
        // The view wraps the list current at call time; initialize later swaps in a new list
        // rather than changing this one.
        return Collections.unmodifiableList(tracks);
    }

    public static MusicTrackInfo getCurrentTrack() {
        return currentTrack;
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * Reports false while paused, even though the sound instance stays active in the engine.
     */
    public static boolean isPlaying() {
        if (paused || currentInstance == null) {
            return false;
        }

        Minecraft minecraft = Minecraft.getInstance();
        return minecraft != null && minecraft.getSoundManager().isActive(currentInstance);
    }

    /**
     * A paused track resumes, a playing one pauses, and in any other case play() starts or
     * restarts music.
     */
    public static void togglePause() {
        if (paused) {
            resume();
        } else if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public static void pause() {
        if (currentInstance == null || paused) {
            return;
        }

        // If the engine has no channel entry for the instance, nothing happens and paused stays
        // false.
        ChannelAccess.ChannelHandle handle = getCurrentChannelHandle();

        if (handle == null) {
            return;
        }

        handle.execute(Channel::pause);
        paused = true;
    }

    public static void resume() {
        if (currentInstance == null || !paused) {
            return;
        }

        ChannelAccess.ChannelHandle handle = getCurrentChannelHandle();

        // With no channel there is nothing to unpause, so only the flag is cleared and tick then
        // decides from isActive whether the track has ended.
        if (handle == null) {
            paused = false;
            return;
        }

        handle.execute(Channel::unpause);
        paused = false;
        stoppedByUser = false;
    }

    public static void play() {
        ensureInitialized();

        if (paused) {
            resume();
            return;
        }

        stoppedByUser = false;
        nextTrackDelay = -1;

        // Restarts the remembered track without adding it to history again, provided it is idle
        // and still eligible; otherwise a new track is chosen.
        if (currentTrack != null && !isPlaying() && isEligible(currentTrack)) {
            playTrack(currentTrack, false);
            return;
        }

        if (!isPlaying()) {
            next();
        }
    }

    public static void playTrack(MusicTrackInfo track) {
        playTrack(track, true);
    }

    /**
     * Start routine shared by every path that plays music: it stops whatever is playing, makes the
     * new instance current and cancels any countdown before handing the instance to the sound
     * manager.
     */
    private static void playTrack(MusicTrackInfo track, boolean addToHistory) {
        if (track == null || !isEligible(track)) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return;
        }

        stopCurrentInstance();
        paused = false;

        MusicTrackSoundInstance instance = new MusicTrackSoundInstance(track);
        currentTrack = track;
        currentInstance = instance;
        stoppedByUser = false;
        nextTrackDelay = -1;

        // Matched by id, so the track leaves the current shuffle round whether shuffle picked it
        // or it was chosen directly.
        shufflePool.removeIf(t -> t.getId().equals(track.getId()));

        if (addToHistory) {
            // Drops the entries after the cursor before appending. For example, history [A, B, C]
            // with historyIndex 0 after two previous calls becomes [A, D] with index 1 when D is
            // played.
            while (history.size() - 1 > historyIndex) {
                history.remove(history.size() - 1);
            }

            history.add(track);
            historyIndex = history.size() - 1;
        }

        minecraft.getSoundManager().play(instance);

        System.out.println("[Music Manager] Playing: " + track.getDisplayName());
    }

    public static void stop() {
        stopCurrentInstance();
        currentTrack = null;
        currentInstance = null;
        finishedTrack = null;
        paused = false;
        // Marks the stop as deliberate so tick schedules nothing; next() also lands here when no
        // track is eligible.
        stoppedByUser = true;
        nextTrackDelay = -1;
    }

    public static void next() {
        ensureInitialized();
        paused = false;
        stoppedByUser = false;
        nextTrackDelay = -1;

        // The order is read from the config on each call, so a change applies to the very next
        // pick.
        MusicTrackInfo nextTrack = MusicManagerConfig.getPlaybackOrder() == PlaybackOrder.SEQUENTIAL
                ? takeNextSequentialTrack()
                : takeNextShuffleTrack();

        // With no eligible track, stop sets stoppedByUser, so tick does not retry until playback
        // is started again.
        if (nextTrack == null) {
            stop();
            return;
        }

        playTrack(nextTrack, true);
    }

    public static void previous() {
        ensureInitialized();

        // Walks back from the entry before the cursor and skips tracks that are no longer
        // eligible; if none qualifies, nothing changes. Only the cursor moves, so playTrack is
        // told not to append.
        for (int candidateIndex = historyIndex - 1; candidateIndex >= 0; candidateIndex--) {
            MusicTrackInfo candidate = history.get(candidateIndex);

            if (isEligible(candidate)) {
                historyIndex = candidateIndex;
                stoppedByUser = false;
                paused = false;
                nextTrackDelay = -1;
                playTrack(candidate, false);
                return;
            }
        }
    }

    /**
     * The pool was filtered under the old settings, so it is rebuilt, and a current track that the
     * new settings exclude is skipped at once.
     */
    public static void onSettingsChanged() {
        rebuildPlaybackPool();

        if (currentTrack != null && !isEligible(currentTrack)) {
            next();
        }
    }

    /**
     * The countdown restarts with the new frequency's range only while waiting between tracks; a
     * player that is playing, paused or stopped keeps its state.
     */
    public static void onFrequencyChanged() {
        if (currentInstance == null && !stoppedByUser) {
            scheduleNextTrack();
        }
    }

    public static void tick() {
        if (!initialized) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.level == null) {
            return;
        }

        // Runs before the stoppedByUser check, so lastDimension stays current even while stopped.
        checkForDimensionChange();

        if (stoppedByUser) {
            return;
        }

        // A paused track is only checked for eligibility; next() replaces it, which also clears
        // the pause.
        if (paused) {
            if (currentTrack != null && !isEligible(currentTrack)) {
                next();
            }

            return;
        }

        SoundManager soundManager = minecraft.getSoundManager();

        if (currentInstance != null) {
            if (soundManager.isActive(currentInstance)) {
                // Checked on every tick, so a dimension change or a settings edit cuts off a track
                // that no longer qualifies.
                if (currentTrack != null && !isEligible(currentTrack)) {
                    next();
                }

                return;
            }

            // Cleared so that this end-of-track branch runs only once for each instance.
            currentInstance = null;

            if (MusicManagerConfig.isRepeatCurrent()
                    && currentTrack != null
                    && isEligible(currentTrack)) {
                playTrack(currentTrack, false);
            } else {
                finishedTrack = currentTrack;
                currentTrack = null;
                scheduleNextTrack();
            }

            // The countdown starts on the next tick; with CONTINUOUS the delay is 0, so next()
            // fires on that tick.
            return;
        }

        // For example, a FREQUENT delay of 600 counts down over 600 ticks, and next() runs on the
        // tick after that.
        if (nextTrackDelay > 0) {
            nextTrackDelay--;
            return;
        }

        if (nextTrackDelay == 0) {
            nextTrackDelay = -1;
            next();
        }
    }

    /**
     * Reads the sound manager's private engine and its instance-to-channel map through the
     * accessor mixins; returns null when the current instance has no channel entry.
     */
    private static ChannelAccess.ChannelHandle getCurrentChannelHandle() {
        if (currentInstance == null) {
            return null;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return null;
        }

        SoundEngine soundEngine =
                ((SoundManagerAccessor) minecraft.getSoundManager())
                        .musicmanager$getSoundEngine();

        return ((SoundEngineAccessor) soundEngine)
                .musicmanager$getInstanceToChannel()
                .get(currentInstance);
    }

    private static void scheduleNextTrack() {
        TrackFrequency frequency = MusicManagerConfig.getTrackFrequency();

        // The switch covers all three frequencies, and each delay is in ticks.
        nextTrackDelay = switch (frequency) {
            case CONTINUOUS -> 0;
            case FREQUENT -> randomBetween(
                    FREQUENT_MIN_DELAY,
                    FREQUENT_MAX_DELAY
            );
            case VANILLA -> randomBetween(
                    VANILLA_MIN_DELAY,
                    VANILLA_MAX_DELAY
            );
        };
    }

    /**
     * Refills the shuffle round in random order from every eligible track.
     */
    private static void rebuildPlaybackPool() {
        shufflePool.clear();

        for (MusicTrackInfo track : tracks) {
            if (isEligible(track)) {
                shufflePool.add(track);
            }
        }

        Collections.shuffle(shufflePool, RANDOM);

        MusicTrackInfo lastTrack = currentTrack != null ? currentTrack : finishedTrack;
        // Keeps the last played or finished track out of the first slot, so a new round does not
        // open by repeating it; with a single track there is no other choice.
        if (lastTrack != null
                && shufflePool.size() > 1
                && shufflePool.get(0).getId().equals(lastTrack.getId())) {
            Collections.swap(shufflePool, 0, 1);
        }

        // Forces takeNextSequentialTrack to locate its position from the current or just finished
        // track rather than a stale index.
        sequentialIndex = -1;
    }

    /**
     * Checks run in order: the config switch, then the favorites-only filter, then the dimension.
     * The config reads also trigger its one-time load.
     */
    private static boolean isEligible(MusicTrackInfo track) {
        if (!MusicManagerConfig.isTrackEnabled(track.getId())) {
            return false;
        }

        if (MusicManagerConfig.isFavoritesOnly()
                && !MusicManagerConfig.isFavorite(track.getId())) {
            return false;
        }

        return isTrackValidForCurrentDimension(track);
    }

    private static boolean isTrackValidForCurrentDimension(MusicTrackInfo track) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no world loaded every track is ineligible, so next() finds nothing.
        if (minecraft == null || minecraft.level == null) {
            return false;
        }

        ResourceKey<Level> dimension = minecraft.level.dimension();

        // GENERAL tracks qualify everywhere; otherwise the track needs the category of the current
        // vanilla dimension, and any other dimension accepts only GENERAL tracks.
        if (track.hasCategory(TrackCategory.GENERAL)) {
            return true;
        }

        if (dimension == Level.OVERWORLD) {
            return track.hasCategory(TrackCategory.OVERWORLD);
        }

        if (dimension == Level.NETHER) {
            return track.hasCategory(TrackCategory.NETHER);
        }

        if (dimension == Level.END) {
            return track.hasCategory(TrackCategory.END);
        }

        return false;
    }

    private static MusicTrackInfo takeNextShuffleTrack() {
        // Prunes tracks that became ineligible after the pool was built, for example through a
        // dimension change; an emptied pool then starts a new shuffled round.
        shufflePool.removeIf(track -> !isEligible(track));

        if (shufflePool.isEmpty()) {
            rebuildPlaybackPool();
        }

        // The rebuild can still leave the pool empty, in which case null is returned and next()
        // stops playback.
        while (!shufflePool.isEmpty()) {
            MusicTrackInfo track = shufflePool.remove(0);

            if (isEligible(track)) {
                return track;
            }
        }

        return null;
    }

    private static MusicTrackInfo takeNextSequentialTrack() {
        List<MusicTrackInfo> eligible = new ArrayList<>();

        for (MusicTrackInfo track : tracks) {
            if (isEligible(track)) {
                eligible.add(track);
            }
        }

        if (eligible.isEmpty()) {
            return null;
        }

        // Re-sorted by display name, case-insensitively, so order follows names. When currentTrack
        // is no longer eligible, the stored index is advanced instead, and it may point elsewhere
        // because the list has shrunk. A track that just ended on its own counts as current.
        eligible.sort(Comparator.comparing(MusicTrackInfo::getDisplayName, String.CASE_INSENSITIVE_ORDER));
        MusicTrackInfo lastTrack = currentTrack != null ? currentTrack : finishedTrack;

        if (lastTrack != null) {
            for (int i = 0; i < eligible.size(); i++) {
                if (eligible.get(i).getId().equals(lastTrack.getId())) {
                    sequentialIndex = i;
                    break;
                }
            }
        }

        // For example, eligible [A, B, C] with lastTrack B gives index 1 and returns C, and with
        // lastTrack C the index wraps to 0 and returns A.
        sequentialIndex = (sequentialIndex + 1) % eligible.size();

        return eligible.get(sequentialIndex);
    }

    private static void checkForDimensionChange() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.level == null) {
            return;
        }

        ResourceKey<Level> currentDimension =
                minecraft.level.dimension();

        // The first dimension seen after a reset is only recorded and does not count as a change.
        if (lastDimension == null) {
            lastDimension = currentDimension;
            return;
        }

        if (lastDimension == currentDimension) {
            return;
        }

        lastDimension = currentDimension;
        // The rebuild also resets sequentialIndex; if the playing track no longer qualifies,
        // tick's eligibility check skips it.
        rebuildPlaybackPool();
    }

    private static int randomBetween(int minimum, int maximum) {
        // Both bounds are inclusive: 600 and 1800 give 600 + nextInt(1201), a value from 600 to
        // 1800.
        if (maximum <= minimum) {
            return minimum;
        }

        return minimum + RANDOM.nextInt(maximum - minimum + 1);
    }

    /**
     * Stops the sound but leaves currentInstance set for the caller to replace or clear, and
     * clears paused along with it.
     */
    private static void stopCurrentInstance() {
        if (currentInstance == null) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft != null) {
            minecraft.getSoundManager().stop(currentInstance);
        }

        paused = false;
    }

    private static void ensureInitialized() {
        if (!initialized) {
            initialize();
        }
    }
}
