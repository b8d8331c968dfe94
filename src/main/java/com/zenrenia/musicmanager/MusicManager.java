/*
 * Registers the mod under its id and prints a log line when its constructor runs.
 */
package com.zenrenia.musicmanager;

import net.neoforged.fml.common.Mod;

@Mod(MusicManager.MOD_ID)
public class MusicManager {
    public static final String MOD_ID = "musicmanager";

    public MusicManager() {
        System.out.println("[Music Manager] Music Manager loaded!");
    }
}
