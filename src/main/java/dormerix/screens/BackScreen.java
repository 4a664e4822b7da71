/*
 * The main menu: four items in the current language, with wrapping selection, the logo and only
 * the left soft key. Items open by index, either from a click's release code or from confirm.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.system.Resources;
import dormerix.system.Settings;
import dormerix.ui.GameState;

/** The main menu. */
public final class BackScreen extends ListMenu {
  public BackScreen() {
    showLogo = true;
    wrapSelection = true;
    addItem(AppConstants.texts.getText(Settings.language, "TID_PLAY"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_OPTIONS"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_STATISTICS"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_RESET"));
    // No right soft key is given, so this menu has no back button.
    setSoftKeys(Resources.leftKey, Resources.leftKeyPressed, null, null);
  }

  /**
   * Indexes follow the addItem order. Any other index opens nothing.
   */
  public final void open(int index) {
    if (index == 0) GameState.show(new GalaxyMenu());
    if (index == 1) GameState.show(new OptionsMenu());
    if (index == 2) GameState.show(new StatisticsPanel());
    if (index == 3) GameState.show(new ResetConfirmPanel());
  }

  // Codes from 1000 up open the item at (code - 1000) on release.
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    // These codes come from ListMenu.onPointer. The press half is passed on, and only the release
    // opens the item; for example, 1002 opens statistics.
    if (!onKeyPress && keyCode >= 1000) {
      open(keyCode - 1000);
      return true;
    }
    return super.handleKey(keyCode, onKeyPress);
  }

  public final boolean onConfirm() {
    // Confirm opens whichever item the arrows have selected.
    open(selectedIndex);
    return true;
  }
}
