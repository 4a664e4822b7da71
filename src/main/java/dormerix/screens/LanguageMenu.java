/*
 * Lists six languages and switches the game's text table when one is chosen, either by confirming
 * the selection or by a pointer code. onBack returns false, leaving the back key unhandled here.
 * The constructor applies language 0 once the items are built.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.TextLoader;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class LanguageMenu extends ListMenu {
  public final void layout() {
    viewHeight = 190;
    int y = AppConstants.screenHeight - 22 - viewHeight;
    boxX = 0;
    boxY = y;
    boxY += 20;
    boxWidth = AppConstants.screenWidth;
    boxHeight = viewHeight;
  }

  public LanguageMenu() {
    wrapSelection = false;
    addItem(AppConstants.texts.getText(Settings.language, "TID_ENG"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_GER"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_SPA"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_ITA"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_FRA"));
    addItem(AppConstants.texts.getText(Settings.language, "TID_TUR"));
    setSoftKeys(Resources.leftKey, Resources.leftKeyPressed, null, null);
    setLanguage(0);
  }

  public final void paintBackground() {
    Graphics.bindTexture(0);
    Graphics.fillRect(0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
  }

  public final void setLanguage(int index) {
    if (index != 0) {
      // Index 0 keeps the text table already loaded; any other index reloads the table from the
      // same file for that language, so index 3 loads it with 3.
      AppConstants.texts = TextLoader.load("/gameTexts.EEE", index);
    }
    Settings.language = index;
    AppConstants.reloadTexts();
  }

  // Codes from 1000 up pick the item at (code - 1000).
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    // Unlike the other list menus, this acts on press and release alike.
    if (keyCode >= 1000) {
      setLanguage(keyCode - 1000);
      return true;
    }
    return super.handleKey(keyCode, onKeyPress);
  }

  public final boolean onBack() {
    return false;
  }

  public final boolean onConfirm() {
    setLanguage(selectedIndex);
    return true;
  }
}
