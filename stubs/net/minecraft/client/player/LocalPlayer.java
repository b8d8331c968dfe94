package net.minecraft.client.player;

/**
 * Stand-in for the player in a world: the mod only checks that there is one.
 */
public class LocalPlayer {
}
