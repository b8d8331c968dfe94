/*
 * Reads commands from standard input until quit or end of input. A command that needs an open
 * screen or a number and finds none is caught and printed as a notice, and the loop goes on.
 * Screen prints numbers from 1, which is why click subtracts 1 before picking a button.
 */
package net.minecraft.client.main;

import com.zenrenia.musicmanager.MusicManager;
import com.zenrenia.musicmanager.MusicManagerClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Stand-in launcher, not the game's: it does the loader's part for this mod, joins a world in the
 * overworld, then takes one command a line from standard input and prints the open screen after
 * each: esc, click N, scroll N, tick N, join overworld|the_nether|the_end, leave, quit.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        // The folder is taken only when --gameDir and its value are the first two arguments, and
        // otherwise it is run; unlike the game's launcher, this one does not parse options.
        File gameDirectory = new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        Minecraft minecraft = new Minecraft(gameDirectory);

        new MusicManager();
        NeoForge.EVENT_BUS.register(MusicManagerClient.class);
        join(minecraft, "overworld");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            String argument = words.length > 1 ? words[1] : "";
            Screen screen = minecraft.screen;

            try {
                switch (words[0]) {
                    case "esc" -> {
                        if (screen == null) {
                            minecraft.setScreen(new PauseScreen());
                        } else {
                            screen.onClose();
                        }
                    }
                    case "click" -> screen.children().get(Integer.parseInt(argument) - 1).onPress();
                    case "scroll" -> screen.mouseScrolled(0, 0, 0, Integer.parseInt(argument));
                    case "tick" -> {
                        for (int i = Integer.parseInt(argument); i > 0; i--) {
                            minecraft.tick();
                        }
                    }
                    case "join" -> join(minecraft, argument);
                    case "leave" -> {
                        minecraft.level = null;
                        minecraft.player = null;
                        minecraft.setScreen(null);
                    }
                    case "quit" -> {
                        return;
                    }
                    default -> System.out.println("Commands: esc, click N, scroll N, tick N, join DIMENSION, leave, quit");
                }
            } catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException exception) {
                System.out.println("Cannot do that here: " + line);
            }

            print(minecraft.screen);
        }
    }

    private static void join(Minecraft minecraft, String dimension) {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            if (key.location().getPath().equals(dimension)) {
                minecraft.level = new Level(key);
                minecraft.player = new LocalPlayer();
                System.out.println("In world: " + dimension);
                return;
            }
        }

        System.out.println("Unknown dimension: " + dimension);
    }

    private static void print(Screen screen) {
        if (screen == null) {
            System.out.println("(no screen open)");
            return;
        }

        System.out.println("== " + screen.getTitle().getString());
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
    }
}
