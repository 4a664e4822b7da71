package dormerix;

import dormerix.app.AppConstants;
import dormerix.app.GameFont;
import dormerix.app.KeyEvent;
import dormerix.app.Main;
import dormerix.app.PointerEvent;
import dormerix.app.Rand;
import dormerix.gameplay.Game;
import dormerix.gameplay.SaveData;
import dormerix.gameplay.ScoreData;
import dormerix.screens.ConfirmDialog;
import dormerix.ui.GameState;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Drives the program as its window does: the same start, frame, key and pointer calls. */
public final class Play {
  private static final List<String> drawn = new ArrayList<>();

  /** A new run of the program, with its save file in dir. */
  public static void start(Path dir) {
    // Set before Main.start, so every save of this run goes to dir.
    System.setProperty("dormerix.save", dir.resolve("save").toString());
    // Statics outlive a test in the same JVM, so they are cleared before each run.
    ScoreData.reset();
    SaveData.achievements = 0;
    Game.running = false;
    GameState.overlay = null;
    AppConstants.hasTouchScreen = false;
    AppConstants.touchControls = false;
    Main.start();
    // A fixed seed after start makes each test's random draws the same on every run.
    Rand.setSeed(7);
    // records each text as it is drawn
    AppConstants.font = new GameFont(AppConstants.font.awt) {
      public String convert(String s) {
        drawn.add(s);
        return super.convert(s);
      }
    };
  }

  public static void key(int code) {
    // Both events are sent, so handlers acting on either the press or the release see the key.
    GameState.key(new KeyEvent(1, code, 0, 0));
    GameState.key(new KeyEvent(2, code, 0, 0));
  }

  public static void click(int x, int y) {
    GameState.pointer(new PointerEvent(true, x, y));
    GameState.pointer(new PointerEvent(false, x, y));
  }

  /** Clicks item i of the list on the screen, found by its highlighted first item. */
  public static void clickItem(int i) {
    GameState.render();
    // Scans down column 30 for the first white pixel; with none in that column, getRGB throws once
    // top leaves the screen.
    int top = 0;
    while ((Main.screen.getRGB(30, top) & 0xffffff) != 0xffffff) top++;
    // Each item is the font height plus 8; with a 16 pixel font item 2 is clicked at top + 60.
    int height = AppConstants.font.getHeight() + 8;
    click(120, top + i * height + height / 2);
  }

  public static void frames(int ms) {
    // Rounds up to whole 33 ms frames: 100 ms runs 4 frames, 132 ms.
    for (int t = 0; t < ms; t += 33) {
      GameState.frame(33);
      GameState.render();
    }
  }

  /** The texts the screen shows now. */
  public static String shown() {
    // Cleared first, so only the texts of this render are returned.
    drawn.clear();
    GameState.render();
    return String.join(" ", drawn);
  }

  /** English, no sound, past the logo page. */
  public static void toMainMenu() {
    key(KeyEvent.SOFT_LEFT);
    key(KeyEvent.SOFT_RIGHT);
    key(KeyEvent.FIRE);
  }

  /** Starts a game as the confirm dialog does. */
  public static void startGame(int level, int difficulty) {
    Game.levelIndex = level;
    Game.difficulty = difficulty;
    GameState.show(new ConfirmDialog());
    key(KeyEvent.SOFT_LEFT);
  }
}
