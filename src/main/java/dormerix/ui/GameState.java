package dormerix.ui;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.PointerEvent;

/**
 * A screen, and the three slots it can stand in: the screen, the overlay and the popup. The window
 * and the tests drive the game through frame(), render(), key() and pointer().
 */
public class GameState {
  /** The left soft key, which confirms. */
  public static int playButtonId = KeyEvent.SOFT_LEFT;

  public static GameState screen = null;
  public static GameState overlay = null;
  public static GameState popup = null;

  public boolean closed = false;

  public void reset() {}

  public void update(float seconds) {}

  public void paintBackground() {}

  public void paint() {}

  public void draw() {
    paintBackground();
    paint();
  }

  public boolean onKey(KeyEvent event) {
    return false;
  }

  public boolean onPointer(PointerEvent event) {
    return false;
  }

  /** Resets the state and puts it in the screen slot. */
  public static void show(GameState state) {
    if (state != null) state.reset();
    screen = state;
  }

  public static void replace(GameState state) {
    show(state);
  }

  public static void setScreen(GameState state) {
    screen = state;
  }

  public static void setOverlay(GameState state) {
    overlay = state;
  }

  public static void setPopup(GameState state) {
    popup = state;
  }

  public static void frame(long ms) {
    AppConstants.engine.onTick(ms);
    for (GameState state : new GameState[] {screen, overlay, popup}) {
      if (state != null) state.update(ms / 1000f);
    }
  }

  public static void render() {
    AppConstants.engine.onRender();
    for (GameState state : new GameState[] {screen, overlay, popup}) {
      if (state != null) state.draw();
    }
  }

  private static GameState input() {
    return popup != null ? popup : overlay != null ? overlay : screen;
  }

  public static void key(KeyEvent event) {
    GameState state = input();
    if (state != null) state.onKey(event);
  }

  public static void pointer(PointerEvent event) {
    AppConstants.engine.onPointer(new KeyEvent(event.pressed ? 1 : 2, 0, event.x, event.y));
    GameState state = input();
    if (state != null) state.onPointer(event);
  }
}
