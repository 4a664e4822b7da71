/*
 * Holds the application's shared state: screen size, texts, font, sound switch, engine, touch
 * flags and the frame timer. It also switches between the menus and the game. Callers set
 * nextScreen and then call advance(). For 4, advance() resets the engine, loads the level
 * background, empties the screen slot and starts the game. For 3, it stops the game and clears the
 * overlay and popup slots. elapsed() is read once per frame by the main loop.
 */
package dormerix.app;

import dormerix.core.EngineBase;
import dormerix.gameplay.Game;
import dormerix.screens.BackScreen;
import dormerix.screens.SoundMenu;
import dormerix.ui.GameState;

/** The application's shared state and its flow between the menus and the game. */
public final class AppConstants {
    public static final int screenWidth = 240;
    public static final int screenHeight = 320;

    public static TextLoader texts = null;
    public static GameFont font = null;
    public static SoundManager soundManager = new SoundManager();
    public static EngineBase engine = null;

    public static boolean hasTouchScreen = false;
    public static boolean touchControls = false;

    // 3: the menus, 4: the game
    public static int nextScreen = 3;

    private static boolean loaded = false;
    /**
     * Starts at class load, so the first elapsed() counts from then unless resetTimer() runs
     * first.
     */
    private static long lastTick = System.currentTimeMillis();

    public static void onTouch() {
        hasTouchScreen = true;
        touchControls = true;
    }

    public static void advance() {
        if (nextScreen == 4) {
            loaded = false;
            engine.reset();
            // Stops as soon as finishLoading() sets loaded, or after 16 steps. Each step passes
            // the same background path, built from the current level index.
            for (int step = 0; !loaded && step < 16; step++) {
                engine.loadStep("/gameplay/background" + Game.levelIndex + ".png");
            }
            // Only the screen slot is emptied here, so the overlay and popup, if set, keep their
            // place.
            GameState.setScreen(null);
            engine.startGame();
        } else if (nextScreen == 3) {
            // The screen slot is left as it is; the caller shows the menu afterwards.
            Game.running = false;
            GameState.setOverlay(null);
            GameState.setPopup(null);
        }
    }

    public static void finishLoading() {
        loaded = true;
    }

    public static void resetTimer() {
        lastTick = System.currentTimeMillis();
    }

    /** The milliseconds since the last call or resetTimer(). */
    public static long elapsed() {
        long now = System.currentTimeMillis();
        // The difference is from the previous call, so a slow frame yields a larger step; for
        // example, calls at 1000 and 1050 ms return 50.
        long delta = now - lastTick;
        lastTick = now;
        return delta;
    }

    public static void openMainMenu() {
        GameState.show(new BackScreen());
    }

    public static void reloadTexts() {
        GameState.show(new SoundMenu(null, null, 0, null, 0, 3));
    }
}
