/*
 * Drives the whole program through Play, in the same way the window does, and checks each screen's
 * flow: the language and sound questions, the logo page, the main menu, level and difficulty
 * choice, the game and its score screen, options, statistics and reset. Each test starts a fresh
 * run with its save file in a JUnit temporary folder. Screens are recognised by the class held in
 * GameState.screen, by the texts Play.shown records, and by pixel colours read from the rendered
 * screen image.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.Main;
import dormerix.gameplay.Game;
import dormerix.gameplay.SaveData;
import dormerix.gameplay.ScoreData;
import dormerix.screens.*;
import dormerix.system.GameSettings;
import dormerix.system.Settings;
import dormerix.ui.GameState;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
  /**
   * JUnit gives each test a new folder, and start points the save property into it, so tests never
   * share a save file.
   */
  @TempDir Path dir;

  @BeforeEach
  void start() {
    // Resets the static scores, game and overlay state before restarting the program, so no test
    // sees another test's state.
    Play.start(dir);
  }

  private static int centre() {
    GameState.render();
    // The alpha byte is masked off so the colour compares as plain 0xRRGGBB.
    return Main.screen.getRGB(120, 160) & 0xffffff;
  }

  @Test
  void startsOnTheLanguageList() {
    assertInstanceOf(LanguageMenu.class, GameState.screen);
    assertTrue(Play.shown().contains("Türkçe"));
  }

  @Test
  void aLanguageSetsEveryLaterTextAndTheSoundQuestionFollows() {
    String[] ask = {"Enable sound?", "Ton einschalten?", "¿Activar el sonido?", "Attivare l'audio?", "Activer le son ?", "Ses açılsın mı?"};
    // Language n is reached with n DOWN presses from the first entry, so ask must hold each sound
    // question in list order.
    for (int language = 0; language < 6; language++) {
      Play.start(dir);
      for (int i = 0; i < language; i++) Play.key(KeyEvent.DOWN);
      Play.key(KeyEvent.SOFT_LEFT);
      assertInstanceOf(SoundMenu.class, GameState.screen);
      assertEquals(language, Settings.language);
      assertTrue(Play.shown().contains(ask[language]));
      // every screen finds its texts in this language
      Play.key(KeyEvent.SOFT_RIGHT);
      Play.key(KeyEvent.FIRE);
      // Each screen is only rendered; a text missing in this language would throw here, because
      // getText indexes the stored array directly.
      for (GameState screen : new GameState[] {new GalaxyMenu(), new DifficultyMenu(), new ConfirmDialog(),
          new StatisticsPanel(), new ResetConfirmPanel(), new OptionsMenu()}) {
        GameState.show(screen);
        Play.shown();
      }
      // Starting from the options menu shown last: open the help page, go back once a frame has
      // let the panel close, then open the controls page, so both pages render in this language.
      Play.key(KeyEvent.SOFT_LEFT);
      Play.shown();
      Play.key(KeyEvent.SOFT_RIGHT);
      Play.frames(33);
      Play.key(KeyEvent.DOWN);
      Play.key(KeyEvent.SOFT_LEFT);
      Play.shown();
    }
  }

  @Test
  void theSoundQuestionSwitchesSoundOnOrOff() {
    Play.key(KeyEvent.SOFT_LEFT);
    // A click near the bottom-left corner answers yes, in the same way the left soft key does.
    Play.click(5, 315);
    assertTrue(AppConstants.soundManager.playing);
    assertEquals(GameSettings.defaultSoundLevel, GameSettings.soundLevel);
    assertTrue(Settings.soundEnabled);
    assertInstanceOf(SplashScreen.class, GameState.screen);

    GameState.show(new SoundMenu(null, null, 0, null, 0, 3));
    Play.key(KeyEvent.SOFT_RIGHT);
    assertFalse(AppConstants.soundManager.playing);
    assertEquals(0, GameSettings.soundLevel);
    assertFalse(Settings.soundEnabled);
    assertInstanceOf(SplashScreen.class, GameState.screen);

    // fire answers yes, as the left soft key does
    GameState.show(new SoundMenu(null, null, 0, null, 0, 3));
    Play.key(KeyEvent.FIRE);
    assertTrue(Settings.soundEnabled);
  }

  @Test
  void theLogoPageOpensTheMainMenuOnAKeyAClickOrAfterNineSeconds() {
    GameState.show(new SplashScreen());
    // Frames advance in 33 ms steps: 8900 ms runs 270 frames, 8910 ms in all, still under nine
    // seconds; 200 ms more runs 7 frames, reaching 9141 ms.
    Play.frames(8900);
    assertInstanceOf(SplashScreen.class, GameState.screen);
    Play.frames(200);
    assertInstanceOf(BackScreen.class, GameState.screen);

    GameState.show(new SplashScreen());
    Play.key(KeyEvent.FIRE);
    assertInstanceOf(BackScreen.class, GameState.screen);

    GameState.show(new SplashScreen());
    Play.click(50, 50);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void theMainMenuOpensEachOfItsScreens() {
    // clickItem finds the list by its white highlighted first row, and item i must open opens[i].
    Class<?>[] opens = {GalaxyMenu.class, OptionsMenu.class, StatisticsPanel.class, ResetConfirmPanel.class};
    for (int i = 0; i < opens.length; i++) {
      GameState.show(new BackScreen());
      Play.clickItem(i);
      assertInstanceOf(opens[i], GameState.screen);
    }
  }

  @Test
  void theLevelSelectStepsThroughThreeLevelsAndTakesTheShownOne() {
    // The expected colour at the sampled pixel for each of the three levels' pictures.
    int[] pictures = {0x4080c0, 0xc08040, 0x60a060};
    ScoreData.topScores = new int[] {11, 22, 33};
    GameState.show(new GalaxyMenu());
    int first = centre();
    Play.key(KeyEvent.RIGHT);
    int second = centre();
    assertNotEquals(first, second);
    Play.click(17, 160);
    assertEquals(first, centre());
    Play.key(KeyEvent.LEFT);
    Play.key(KeyEvent.LEFT);
    Play.key(KeyEvent.LEFT);
    assertEquals(first, centre());
    // The right-edge click steps to the second picture, which SOFT_LEFT then takes; so levelIndex
    // must name the level with that colour, and that level's top score of 11, 22 or 33 must have
    // been drawn.
    Play.click(222, 160);
    String text = Play.shown();
    Play.key(KeyEvent.SOFT_LEFT);
    assertInstanceOf(DifficultyMenu.class, GameState.screen);
    assertEquals(pictures[Game.levelIndex], second);
    assertTrue(text.contains("" + ScoreData.topScores[Game.levelIndex]));

    GameState.show(new GalaxyMenu());
    Play.key(KeyEvent.SOFT_RIGHT);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void theDifficultySetsTheGameDifficulty() {
    GameState.show(new DifficultyMenu());
    // One DOWN from the first entry selects difficulty 1.
    Play.key(KeyEvent.DOWN);
    Play.key(KeyEvent.SOFT_LEFT);
    assertEquals(1, Game.difficulty);
    assertInstanceOf(ConfirmDialog.class, GameState.screen);

    GameState.show(new DifficultyMenu());
    Play.clickItem(2);
    assertEquals(2, Game.difficulty);

    GameState.show(new DifficultyMenu());
    // The bottom-right corner goes back without starting a game.
    Play.click(235, 315);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void theConfirmDialogStartsTheGameUnderTheOverlay() {
    GameState.show(new ConfirmDialog());
    Play.key(KeyEvent.SOFT_RIGHT);
    assertInstanceOf(BackScreen.class, GameState.screen);

    Play.startGame(2, 0);
    assertTrue(Game.running);
    assertNull(GameState.screen);
    assertInstanceOf(GameScreen.class, GameState.overlay);
    // After one second of frames, the overlay has drawn the English score line with a score of 0.
    Play.frames(1000);
    assertTrue(Play.shown().contains("Score 0"));
  }

  /** Level 1 with both lights green: its crossing lanes crash. */
  private static void crash() {
    Play.startGame(1, 0);
    // The char codes '4' and '6' reach the level as digit keys; the loop gives up after 60 s of 33
    // ms frames.
    Play.key('4');
    Play.key('6');
    for (int t = 0; t < 60000 && !(GameState.screen instanceof ScoreScreen); t += 33) Play.frames(33);
    assertInstanceOf(ScoreScreen.class, GameState.screen);
  }

  @Test
  void theScoreScreenCountsTheGameSavesAndPlaysAgainOrGoesBack() throws Exception {
    crash();
    // The level timer counts milliseconds, and totalTime holds whole seconds, so this integer
    // division must match what the score screen added.
    int time = Game.level.timer / 1000;
    assertTrue(Play.shown().contains("" + Game.level.score));
    assertEquals(1, ScoreData.gamesPlayed);
    assertEquals(time, ScoreData.totalTime);
    // Reaching the score screen saves, so the file exists in the test folder.
    assertTrue(Files.exists(dir.resolve("save")));

    // SOFT_LEFT replays the same level with a fresh timer, and the game screen now sits in the
    // screen slot.
    Play.key(KeyEvent.SOFT_LEFT);
    assertTrue(Game.running);
    assertEquals(1, Game.levelIndex);
    assertEquals(0, Game.level.timer);
    assertInstanceOf(GameScreen.class, GameState.screen);

    crash();
    Play.click(235, 315);
    assertFalse(Game.running);
    assertNull(GameState.overlay);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void aBetterScoreBecomesTheTopScoreAndALowerOneDoesNot() {
    Play.startGame(0, 0);
    ScoreData.topScores[0] = 10;
    Game.level.score = 9;
    // Constructing a ScoreScreen is enough to record the score: 9, below 10, leaves the top score,
    // while 11 replaces it.
    new ScoreScreen();
    assertEquals(10, ScoreData.topScores[0]);
    Game.level.score = 11;
    new ScoreScreen();
    assertEquals(11, ScoreData.topScores[0]);
  }

  @Test
  void listsWrapOrStopAsTheyAreMade() {
    // The language list stops at its top, since UP leaves language 0. The difficulty list stops at
    // its bottom, since four DOWN presses end on 2 where wrapping over three entries would end on
    // 1. The main menu wraps, so UP from its first item reaches the reset item.
    Play.key(KeyEvent.UP);
    Play.key(KeyEvent.SOFT_LEFT);
    assertEquals(0, Settings.language);
    GameState.show(new DifficultyMenu());
    for (int i = 0; i < 4; i++) Play.key(KeyEvent.DOWN);
    Play.key(KeyEvent.SOFT_LEFT);
    assertEquals(2, Game.difficulty);
    GameState.show(new BackScreen());
    Play.key(KeyEvent.UP);
    Play.key(KeyEvent.SOFT_LEFT);
    assertInstanceOf(ResetConfirmPanel.class, GameState.screen);
  }

  @Test
  void optionsShowTheHelpAndTheControlsAndComeBack() {
    GameState.show(new OptionsMenu());
    Play.key(KeyEvent.SOFT_LEFT);
    assertTrue(Play.shown().contains("10 seconds"));
    Play.key(KeyEvent.SOFT_RIGHT);
    // A frame is needed after going back, because a closed panel returns to its previous screen
    // only in update.
    Play.frames(33);
    assertInstanceOf(OptionsMenu.class, GameState.screen);

    Play.clickItem(1);
    assertTrue(Play.shown().contains("Digit keys"));
    // The click closes the controls page; after onTouch, the same page must show its touch text
    // instead of the digit keys text.
    Play.click(200, 270);
    Play.frames(33);
    AppConstants.onTouch();
    Play.clickItem(1);
    assertTrue(Play.shown().contains("Touch a light"));
    Play.key(KeyEvent.SOFT_RIGHT);
    Play.frames(33);
    Play.key(KeyEvent.SOFT_RIGHT);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void statisticsShowCarsGamesAndTime() {
    ScoreData.carsPassed = 12;
    ScoreData.gamesPlayed = 3;
    // Seconds are shown as minutes:seconds: 754 is 12:34, 65 is 01:05, and 0 shows --:--.
    String[] times = {"--:--", "12:34", "01:05"};
    int[] seconds = {0, 754, 65};
    for (int i = 0; i < times.length; i++) {
      ScoreData.totalTime = seconds[i];
      GameState.show(new BackScreen());
      // Two UP presses from the first main-menu item wrap round to the statistics item.
      Play.key(KeyEvent.UP);
      Play.key(KeyEvent.UP);
      Play.key(KeyEvent.SOFT_LEFT);
      String shown = Play.shown();
      assertTrue(shown.contains("12") && shown.contains("3") && shown.contains(times[i]), shown);
    }
    Play.key(KeyEvent.SOFT_RIGHT);
    Play.frames(33);
    assertInstanceOf(BackScreen.class, GameState.screen);
  }

  @Test
  void resetClearsTheScoresOnConfirmAndKeepsThemOnBack() {
    GameState.show(new BackScreen());
    ScoreData.topScores[0] = 40;
    ScoreData.gamesPlayed = 5;
    GameState.show(new ResetConfirmPanel());
    // Declining keeps the scores, while confirming with the bottom-left click clears them and
    // saves.
    Play.key(KeyEvent.SOFT_RIGHT);
    Play.frames(33);
    assertInstanceOf(BackScreen.class, GameState.screen);
    assertEquals(40, ScoreData.topScores[0]);

    GameState.show(new ResetConfirmPanel());
    Play.click(5, 315);
    Play.frames(33);
    assertInstanceOf(BackScreen.class, GameState.screen);
    assertEquals(0, ScoreData.topScores[0]);
    ScoreData.gamesPlayed = 9;
    // Reloading brings gamesPlayed back from the 9 set in memory to the 0 that the reset saved.
    SaveData.load();
    assertEquals(0, ScoreData.gamesPlayed);
  }
}
