/*
 * Offers two tabs, general help and controls, in a wrapping list. Choosing one opens a TextPanel
 * over this menu holding the matching help text. Back opens a BackScreen. The background draws the
 * shared fill, image and tile row, plus a title image near the top.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.ui.GameState;
import dormerix.graphics.Graphics;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class OptionsMenu extends ListMenu {
  private int scrollTime = 0;
  /**
   * Id of the controls tab; showTab compares against it, while the general tab is fixed at 0.
   */
  private int controlsTabIndex = 1;

  public OptionsMenu() {
    wrapSelection = true;
    addItem(AppConstants.texts.getText(Settings.language, "TID_GENERAL"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_CONTRL"));
    scrollTime = 0;
    setSoftKeys(
        Resources.leftKey, Resources.leftKeyPressed, Resources.rightKey, Resources.rightKeyPressed);
  }

  public final void reset() {
    super.reset();
    selectedIndex = 0;
  }

  /**
   * Ids other than 0 and controlsTabIndex open nothing; the two checks are separate ifs, so if
   * controlsTabIndex were 0 both panels would be shown.
   */
  public final void showTab(int id) {
    if (id == 0) {
      // The panel gets this menu as its previous state and only a right soft key.
      TextPanel message = new TextPanel(Layout.margin, Layout.top,
    		  AppConstants.screenWidth - 2 * Layout.margin, Layout.panelHeight, true, this);
      String text = "";
      text += AppConstants.texts.getText(Settings.language, "TID_HELP_JAVA");
      message.setSoftKeys(null, null, Resources.rightKey, Resources.rightKeyPressed);
      message.layoutButtons();
      message.setText(text, "\r\n");
      message.showLogo = false;
      GameState.show(message);
    }
    if (id == controlsTabIndex) {
      TextPanel message = new TextPanel(Layout.margin, Layout.top,
    		  AppConstants.screenWidth - 2 * Layout.margin, Layout.panelHeight, true, this);
      String text = "";
      // Touch devices get the touch-screen controls text; others get the key controls text.
      if (AppConstants.touchControls) {
        text += AppConstants.texts.getText(Settings.language, "TID_CONTROLS_TS");
      } else {
        text += AppConstants.texts.getText(Settings.language, "TID_CONTROLS_JAVA");
      }
      message.setSoftKeys(null, null, Resources.rightKey, Resources.rightKeyPressed);
      message.layoutButtons();
      message.setText(text, "\r\n");
      message.showLogo = false;
      GameState.show(message);
    }
  }

  // Codes from 1000 up open the tab at (code - 1000) on release.
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    if (onKeyPress) return super.handleKey(keyCode, onKeyPress);
    // Pointer codes act only on release; code 1001 opens the controls tab.
    if (keyCode >= 1000) {
      showTab(keyCode - 1000);
      return true;
    }
    return super.handleKey(keyCode, onKeyPress);
  }

  public final boolean onBack() {
    GameState.show(new BackScreen());
    return true;
  }

  public final boolean onConfirm() {
    showTab(selectedIndex);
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

    // The title sits at one twentieth of the screen height.
    int titleY = AppConstants.screenHeight / 20;
    if (Resources.titleImage != null)
      Graphics.drawImage(Resources.titleImage, AppConstants.screenWidth / 2, titleY, 17);
  }

  public final void update(float timeStep) {
    super.update(timeStep);
    // Accumulates elapsed milliseconds, truncating each step; a step of 0.5 s adds 500.
    scrollTime += (int) (timeStep * 1000);
  }
}
