/*
 * Shows three play statistics (cars passed, games played and total play time) as a fixed text
 * page.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.gameplay.ScoreData;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Settings;

public final class StatisticsPanel extends TextPanel {
  public StatisticsPanel() {
    super(Layout.margin, Layout.top, AppConstants.screenWidth - 2 * Layout.margin, Layout.panelHeight, true);
    showLogo = false;
    String data[] = new String[] {
        "", "", "" };
    layoutButtons();
    data[0] = AppConstants.font.formatText(" " + ScoreData.carsPassed);
    data[1] = AppConstants.font.formatText(" " + ScoreData.gamesPlayed);
    // A total of zero shows dashes instead of 00:00.
    if (ScoreData.totalTime == 0) {
      data[2] = AppConstants.font.formatText("--:--");
    } else {
      String time = "";
      // Formats as mm:ss with zero padding, so 125 gives 02:05; minutes are not capped, so 6000
      // gives 100:00.
      int minutes = ScoreData.totalTime / 60;
      if (minutes < 10) time += '0';
      time += minutes + ":";
      int seconds = ScoreData.totalTime % 60;
      if (seconds < 10) time += '0';
      time += "" + seconds;
      data[2] += AppConstants.font.formatText(time);
    }
    setText(
        AppConstants.texts.getText(Settings.language, "TID_STAT_0") + '\u00FF' + data[0]
            + '\u00FF' + '\u00FF' + AppConstants.texts.getText(Settings.language, "TID_STAT_1")
            + '\u00FF' + data[1] + '\u00FF' + '\u00FF'
            + AppConstants.texts.getText(Settings.language, "TID_STAT_5") + '\u00FF' + data[2]
            + '\u00FF');
    setSoftKeys(null, null, Resources.rightKey, Resources.rightKeyPressed);
  }

  /**
   * Back closes the panel; confirm is consumed but leaves it open.
   */
  public final boolean onBack() {
    closed = true;
    return true;
  }

  public final boolean onConfirm() {
    return true;
  }
}
