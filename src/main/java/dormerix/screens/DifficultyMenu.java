/*
 * Lets the player pick one of three difficulty levels from a non-wrapping list, either by
 * confirming the selection or by a pointer code. The choice is stored in Game.difficulty, and the
 * menu then swaps itself for a ConfirmDialog. Back opens a BackScreen instead. The backdrop
 * matches the other menus: a flat fill, a background image and a row of tiles along the bottom
 * edge.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.ui.GameState;
import dormerix.ui.Label;
import dormerix.graphics.Graphics;
import dormerix.gameplay.Game;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class DifficultyMenu extends ListMenu {
  private Label prompt;

  public final void layout() {
    // Places the list box 22 pixels above the bottom, then drops it 15 pixels; with a 320-pixel
    // screen, y = 320 - 22 - 190 = 108 and boxY ends at 123.
    viewHeight = 190;
    int y = AppConstants.screenHeight - 22 - viewHeight;
    boxX = 0;
    boxY = y;
    boxWidth = AppConstants.screenWidth;
    boxHeight = viewHeight;
    boxY += 15;
  }

  public DifficultyMenu() {
    wrapSelection = false;
    addItem(AppConstants.texts.getText(Settings.language, "TID_EASY"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_MEDIUM"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_HARD"));
    prompt = new Label(false, 0, 0, AppConstants.screenWidth, AppConstants.font.getHeight() * 3);
    prompt.setText(AppConstants.texts.getText(Settings.language, "TID_SELECT_DIFFICULTY"));
    setSoftKeys(
        Resources.leftKey, Resources.leftKeyPressed, Resources.rightKey, Resources.rightKeyPressed);
  }

  public final void reset() {
    super.reset();
    selectedIndex = 0;
  }

  /**
   * The order of addItem calls fixes the meaning of the value: 0 is easy, 1 medium, 2 hard.
   */
  public final void selectDifficulty(int index) {
    Game.difficulty = index;
    GameState.replace(new ConfirmDialog());
    closed = true;
  }

  // Codes from 1000 up pick the item at (code - 1000) on release.
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    if (onKeyPress) return super.handleKey(keyCode, onKeyPress);
    // Only releases pick an item, so code 1002 on release selects index 2.
    if (keyCode >= 1000) {
      selectDifficulty(keyCode - 1000);
      return true;
    }
    return super.handleKey(keyCode, onKeyPress);
  }

  public final boolean onBack() {
    GameState.show(new BackScreen());
    return true;
  }

  public final boolean onConfirm() {
    selectDifficulty(selectedIndex);
    return true;
  }

  public final void paintBackground() {
    firstDraw = false;
    Graphics.fillRect(0xb0d8e7, 0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
    if (Resources.background != null && Resources.tile != null) {
      Graphics.drawImage(Resources.background, 0, 0, 20);
      for (int x = 0; x < AppConstants.screenWidth; x += Resources.tile.getWidth())
        Graphics.drawImage(Resources.tile, x, AppConstants.screenHeight, 36);
    }
    prompt.paint();
  }
}
