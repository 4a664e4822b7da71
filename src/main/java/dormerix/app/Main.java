/*
 * Starts the game and runs it in an AWT window. start() prepares drawing, the font, the engine,
 * the texts and the resources, then shows the language menu. main() maps AWT keys to the game's
 * key codes and passes keys and clicks to GameState. It then loops: tick, render, copy the screen
 * image onto the canvas, and sleep. Input handlers, the window-close save and each tick-and-render
 * step all lock Main.class, so they never run at the same time.
 */
package dormerix.app;

import dormerix.gameplay.GameEngine;
import dormerix.gameplay.SaveData;
import dormerix.graphics.Graphics;
import dormerix.screens.LanguageMenu;
import dormerix.system.Resources;
import dormerix.system.Settings;
import dormerix.ui.GameState;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

/** Starts the game in a 240x320 window. */
public final class Main {
    /** What the game draws; the window shows it every frame. */
    public static final BufferedImage screen =
            new BufferedImage(AppConstants.screenWidth, AppConstants.screenHeight, BufferedImage.TYPE_INT_RGB);

    /** Sets the game up and shows the language list. */
    public static void start() {
        // All drawing goes into the screen image through this target, so it must be set before
        // anything draws.
        Graphics.target = screen.createGraphics();
        AppConstants.font = new GameFont(new Font(Font.SANS_SERIF, Font.BOLD, 12));
        AppConstants.engine = new GameEngine();
        AppConstants.engine.init();
        // Texts must be loaded before any menu that reads them in its constructor, such as
        // BackScreen, is built.
        AppConstants.texts = TextLoader.load("/gameTexts.EEE", Settings.language);
        Resources.load();
        LanguageMenu menu = new LanguageMenu();
        GameState.show(menu);
    }

    private static int code(java.awt.event.KeyEvent event) {
        switch (event.getKeyCode()) {
            case java.awt.event.KeyEvent.VK_UP: return KeyEvent.UP;
            case java.awt.event.KeyEvent.VK_DOWN: return KeyEvent.DOWN;
            case java.awt.event.KeyEvent.VK_LEFT: return KeyEvent.LEFT;
            case java.awt.event.KeyEvent.VK_RIGHT: return KeyEvent.RIGHT;
            case java.awt.event.KeyEvent.VK_SPACE: return KeyEvent.FIRE;
            case java.awt.event.KeyEvent.VK_ENTER: case java.awt.event.KeyEvent.VK_F1: return KeyEvent.SOFT_LEFT;
            case java.awt.event.KeyEvent.VK_ESCAPE: case java.awt.event.KeyEvent.VK_F2: return KeyEvent.SOFT_RIGHT;
            // A digit key passes through as its character code, so '5' gives 53. Any other key
            // gives 0.
            default: return event.getKeyChar() >= '0' && event.getKeyChar() <= '9' ? event.getKeyChar() : 0;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Frame frame = new Frame("Dormerix");
        Canvas canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(AppConstants.screenWidth, AppConstants.screenHeight));
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                // Key events arrive on the AWT event thread. The lock keeps them from running
                // while the main loop is in frame() or render().
                synchronized (Main.class) { GameState.key(new KeyEvent(1, code(e), 0, 0)); }
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
                synchronized (Main.class) { GameState.key(new KeyEvent(2, code(e), 0, 0)); }
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                synchronized (Main.class) { GameState.pointer(new PointerEvent(true, e.getX(), e.getY())); }
            }

            public void mouseReleased(MouseEvent e) {
                synchronized (Main.class) { GameState.pointer(new PointerEvent(false, e.getX(), e.getY())); }
            }
        });
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Saves under the lock, so the save never overlaps a frame, then exits.
                synchronized (Main.class) { SaveData.save(); }
                System.exit(0);
            }
        });
        frame.add(canvas);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        canvas.requestFocus();
        // Each pass advances the game by the real time since the previous pass; the 33 ms sleep
        // aims at about 30 frames a second.
        while (true) {
            synchronized (Main.class) {
                GameState.frame(AppConstants.elapsed());
                GameState.render();
            }
            // getGraphics() can be null before the canvas is shown; that frame is then not copied.
            java.awt.Graphics g = canvas.getGraphics();
            if (g != null) {
                g.drawImage(screen, 0, 0, null);
                g.dispose();
            }
            Thread.sleep(33);
        }
    }
}
