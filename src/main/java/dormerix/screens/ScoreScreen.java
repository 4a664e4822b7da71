/*
 * Shows the result of a finished level, records a new top score when it is beaten, and updates
 * play statistics, all in the constructor, so each instance counts as one game played. Confirm
 * restarts the level in a new GameScreen; back opens a BackScreen.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.ui.GameState;
import dormerix.ui.Label;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.gameplay.Game;
import dormerix.gameplay.SaveData;
import dormerix.gameplay.ScoreData;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class ScoreScreen extends MenuScreen {
  private Label scoreBox;
  private Image background;
  private int offsetY;

  public ScoreScreen() {
    showLogo = true;
    wrapSelection = true;
    offsetY = AppConstants.font.getHeight();
    background = ImageLoader.loadSharedImage("/menu/score_bg.png");
    scoreBox = new Label(
        false,
        0, AppConstants.screenHeight / 2 - (AppConstants.font.getHeight() << 2) + offsetY,
        AppConstants.screenWidth, AppConstants.font.getHeight() << 3);
    int topScore = ScoreData.topScores[Game.levelIndex];
    // A tie or lower score shows both the player's score and the top score; a higher score
    // overwrites the stored top and shows only that, so 120 over a top of 100 stores 120.
    if (Game.level.score <= topScore) {
      scoreBox.setText(AppConstants.texts.getText(Settings.language, "TID_YOURSCORE") + '\u00FF'
          + AppConstants.font.formatText("" + Game.level.score) + '\u00FF' + '\u00FF'
          + AppConstants.texts.getText(Settings.language, "TID_TOPSCORE") + '\u00FF'
          + AppConstants.font.formatText("" + topScore));
    } else {
      ScoreData.topScores[Game.levelIndex] = Game.level.score;
      scoreBox.setText(AppConstants.texts.getText(Settings.language, "TID_TOPSCORE") + '\u00FF'
          + AppConstants.font.formatText("" + Game.level.score));
    }
    // Stage 2 is set after every game, except that the thirtieth game sets 0 instead.
    SaveData.setStage(2);
    ++ScoreData.gamesPlayed;
    if (ScoreData.gamesPlayed == 30) {
      SaveData.setStage(0);
    }
    // Integer division drops the remainder, so a timer of 1999 adds 1.
    ScoreData.totalTime += Game.level.timer / 1000;
    setSoftKeys(Resources.leftKeyAlt, Resources.leftKeyAltPressed, Resources.rightKey,
        Resources.rightKeyPressed);
    AppConstants.nextScreen = 3;
    Game.running = false;
  }

  public final void resetSelection() {
    focus = 0;
    previousFocus = defaultFocus;
  }

  public final void paint() {
    Graphics.drawImage(
        background, AppConstants.screenWidth / 2, AppConstants.screenHeight / 2 + offsetY, 3);
    scoreBox.paint();
  }

  public final boolean onBack() {
    AppConstants.nextScreen = 3;
    GameState.show(new BackScreen());
    AppConstants.advance();
    return true;
  }

  public final boolean onConfirm() {
    // Reverses the state the constructor set, putting nextScreen back to 4 and marking the game as
    // running again.
    Game.startLevel();
    GameState.show(new GameScreen());
    Game.resetLevel();
    AppConstants.nextScreen = 4;
    Game.running = true;
    closed = true;
    return true;
  }

  public final boolean onFire() {
    return onConfirm();
  }
}
