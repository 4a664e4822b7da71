/*
 * Asks the player to confirm a game reset; confirming saves the settings, clears the scores and
 * writes the save data.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.gameplay.SaveData;
import dormerix.gameplay.ScoreData;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class ResetConfirmPanel extends TextPanel {
  public ResetConfirmPanel() {
    super(Layout.margin, Layout.top, AppConstants.screenWidth - 2 * Layout.margin, Layout.panelHeight, false);
    layoutButtons();
    showLogo = false;
    setText(AppConstants.texts.getText(Settings.language, "TID_SURE_RESETGAME"));
    setSoftKeys(Resources.leftKey, Resources.leftKeyPressed, Resources.rightKeyAlt, Resources.rightKeyAltPressed);
  }

  public final boolean onBack() {
    // Closes only while a button is active; otherwise it reports the key as unhandled.
    if (activeButton != null) {
      closed = true;
      return true;
    }
    return false;
  }

  public final boolean onConfirm() {
    // The reset and both saves run even when no button is active; only closing the panel depends
    // on activeButton.
    Settings.save();
    ScoreData.reset();
    SaveData.save();
    if (activeButton != null) {
      closed = true;
      return true;
    }
    return false;
  }
}
