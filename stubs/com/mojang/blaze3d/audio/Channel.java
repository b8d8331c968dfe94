package com.mojang.blaze3d.audio;

/**
 * Stand-in for an audio channel: silent, it plays for a fixed number of ticks, counting only
 * while not paused, and prints each change with the file's location.
 */
public class Channel {
    private final String location;
    private int ticksLeft;
    private boolean paused;

    public Channel(String location, int ticks) {
        this.location = location;
        this.ticksLeft = ticks;
    }

    public void play() {
        this.print("play");
    }

    public void pause() {
        this.paused = true;
        this.print("pause");
    }

    public void unpause() {
        this.paused = false;
        this.print("resume");
    }

    public void stop() {
        this.print("stop");
    }

    /**
     * One client tick; true once the file has played to its end.
     */
    public boolean tick() {
        if (this.paused || --this.ticksLeft > 0) {
            return false;
        }

        this.print("end");
        return true;
    }

    private void print(String change) {
        System.out.println("[Sound] " + change + " " + this.location);
    }
}
