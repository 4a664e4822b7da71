/*
 * A panel that asks to start the game. Confirm sets nextScreen to 4 and calls advance(), which
 * loads and starts the level. Back returns to the main menu.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Settings;
import dormerix.ui.GameState;

/** Asks to start the chosen level. */
public final class ConfirmDialog extends TextPanel {
  public ConfirmDialog() {
    // Inset by the margin on both sides: 240 - 2*10 = 220 wide.
    super(Layout.margin, Layout.top, AppConstants.screenWidth - 2 * Layout.margin, Layout.panelHeight, true);
    setText(AppConstants.texts.getText(Settings.language, "TID_START_GAME"));
    setSoftKeys(Resources.leftKey, Resources.leftKeyPressed, Resources.rightKey, Resources.rightKeyPressed);
  }

  public final boolean onConfirm() {
    // Must be set before advance(), which branches on nextScreen.
    AppConstants.nextScreen = 4;
    AppConstants.advance();
    return true;
  }

  public final boolean onBack() {
    GameState.show(new BackScreen());
    return true;
  }
}
