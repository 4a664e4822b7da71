package dormerix.screens;

import dormerix.system.Resources;

/** A yes / no question: the left soft key selects, the right one declines. The subclass draws the question. */
public abstract class Menu extends MenuScreen {
  /**
   * The soft key images come from Resources, so Resources.load must run before any menu is made.
   */
  public Menu(String singleInfo, String query, int leftSoftKey, String confirm, int duration) {
    setSoftKeys(Resources.leftKey, Resources.leftKeyPressed, Resources.rightKey, Resources.rightKeyPressed);
  }

  public abstract boolean onSelect();

  public final boolean confirm() {
    return onConfirm();
  }

  /**
   * Only the release of the play button selects; its press and every other key go to MenuScreen.
   */
  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    if (!onKeyPress && keyCode == playButtonId) return onSelect();
    return super.handleKey(keyCode, onKeyPress);
  }
}
