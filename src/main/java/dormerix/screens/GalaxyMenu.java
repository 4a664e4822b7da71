/*
 * Browses three galaxies with previous and next arrows, showing each galaxy's image and its stored
 * top score. On confirm it records the chosen galaxy as Game.levelIndex and replaces itself with a
 * DifficultyMenu. The selection is a static field, so reopening the menu returns to the last
 * galaxy viewed. Each change of selection goes through refreshGalaxy, which reloads the image,
 * rewrites the score label and sets whether the play button is enabled.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.ui.Button;
import dormerix.ui.GameState;
import dormerix.ui.Label;
import dormerix.ui.Widget;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.gameplay.Game;
import dormerix.gameplay.ScoreData;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class GalaxyMenu extends MenuScreen {
  private Label galaxyText;
  /**
   * Static, so it survives between instances; nextGalaxy and previousGalaxy keep it in 0 to 2.
   */
  private static int selectedGalaxy = 0;
  private boolean unlocked = true;
  private Image galaxyImage = null;

  public GalaxyMenu() {
    showLogo = true;
    wrapSelection = true;
    unlocked = true;
    setSoftKeys(
        Resources.leftKey, Resources.leftKeyPressed, Resources.rightKey, Resources.rightKeyPressed);
    Button button;
    // The arrows sit at one tenth and nine tenths of the screen width, centred vertically, and
    // both are placed using the next arrow's size; their ids 100 and 101 are the key codes
    // handleKey reacts to.
    button = new Button(9 * AppConstants.screenWidth / 10 - Resources.nextArrow.getWidth() / 2, AppConstants.screenHeight / 2 - Resources.nextArrow.getHeight() / 2, Resources.nextArrow,
        Resources.nextArrowPressed, 101);
    button.setListener(this);
    button.setDirection(1f);
    addWidget(button);
    button = new Button(AppConstants.screenWidth / 10 - Resources.nextArrow.getWidth() / 2, AppConstants.screenHeight / 2 - Resources.nextArrow.getHeight() / 2, Resources.prevArrow,
        Resources.prevArrowPressed, 100);
    button.setListener(this);
    button.setDirection(-1f);
    addWidget(button);
    refreshGalaxy();
  }

  public final void resetSelection() {
    focus = 0;
    previousFocus = defaultFocus;
  }

  private void refreshGalaxy() {
    if (selectedGalaxy != 0 && ScoreData.topScores[selectedGalaxy - 1] < 50)
      unlocked = true;
    else
      unlocked = true;
    // Image files are numbered from 1, so galaxy 0 loads galaxy_1.png.
    if (unlocked) {
      galaxyImage = ImageLoader.loadImage("/menu/galaxy_" + (selectedGalaxy + 1) + ".png");
    } else {
      galaxyImage = ImageLoader.loadImage(
          "/menu/galaxy_" + (selectedGalaxy + 1) + "_g.png");
    }
    // Created once, just below the first image loaded; later galaxies reuse this position whatever
    // their image height.
    if (galaxyText == null) {
      galaxyText = new Label(
          true, 0, AppConstants.screenHeight / 2 + galaxyImage.getHeight() / 2, AppConstants.screenWidth,
          AppConstants.screenHeight / 4);
    }
    String text;
    if (!unlocked) {
      text = AppConstants.texts.getText(Settings.language, "TID_LOCKED");
    } else {
      text = AppConstants.texts.getText(Settings.language, "TID_TOPSCORE") + '\u00FF'
          + AppConstants.font.formatText("" + ScoreData.topScores[selectedGalaxy]);
    }
    galaxyText.setText(text);
    // The play button follows the unlocked flag of the galaxy now shown.
    findWidget(GameState.playButtonId).setEnabled(unlocked);
  }

  public final void update(float timeStep) {
    super.update(timeStep);
  }

  public final void paint() {
    Graphics.drawImage(galaxyImage, AppConstants.screenWidth / 2, AppConstants.screenHeight / 2, 3);
    galaxyText.paint();
  }

  public final boolean onBack() {
    // Frees the current galaxy image before leaving for the BackScreen.
    ImageLoader.releaseImage(galaxyImage);
    GameState.show(new BackScreen());
    return true;
  }

  public final boolean onConfirm() {
    Game.levelIndex = selectedGalaxy;
    GameState.replace(new DifficultyMenu());
    closed = true;
    return true;
  }

  public final boolean nextGalaxy() {
    ++selectedGalaxy;
    // Wraps around: from galaxy 2 the next one is 0.
    if (selectedGalaxy >= 3) selectedGalaxy = 0;
    refreshGalaxy();
    return true;
  }

  public final boolean previousGalaxy() {
    --selectedGalaxy;
    if (selectedGalaxy < 0) selectedGalaxy = 2;
    refreshGalaxy();
    return true;
  }

  public final boolean onFire() {
    return onConfirm();
  }

  public final boolean pressPrevButton() {
    Widget button = findWidget(100);
    if (button != null) {
      button.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean pressNextButton() {
    Widget button = findWidget(101);
    if (button != null) {
      button.setPressed(true);
      return true;
    }
    return false;
  }

  // Widget 100 is the previous arrow, 101 the next arrow.
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    if (super.handleKey(keyCode, onKeyPress)) return true;
    // Arrow codes act only on release, and only after the base class declines the key; resetInput
    // runs before either one is handled.
    if (onKeyPress) return false;
    resetInput();
    if (keyCode == 100) return previousGalaxy();
    if (keyCode == 101) return nextGalaxy();
    return false;
  }
}
