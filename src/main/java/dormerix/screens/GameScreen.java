package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.TextDrawer;
import dormerix.gameplay.Game;
import dormerix.system.Settings;
import dormerix.ui.GameState;

/** The in-game overlay: the score, and the digit keys for the lights. */
public final class GameScreen extends GameState {
  public final void paint() {
    TextDrawer.drawText(AppConstants.texts.getText(Settings.language, "TID_SCORE") + " " + Game.level.score, 4, 4, 20, 0);
  }

  public final boolean onKey(KeyEvent event) {
    if (event.type == 1) Game.level.onKey(event.code);
    return true;
  }
}
