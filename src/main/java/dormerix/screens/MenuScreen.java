/*
 * A menu page built from widgets, with optional soft-key buttons in the bottom corners. Keys come
 * in through onKey as press or release and reach handleKey. Presses drive the arrow hooks.
 * Releases run the confirm, back or fire hooks, or release a pressed widget. Subclasses override
 * those hooks. Drawing paints the background, then the page, then every widget on top.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.PointerEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.system.Resources;
import dormerix.ui.Button;
import dormerix.ui.GameState;
import dormerix.ui.Widget;
import java.util.ArrayList;

/** A menu page: its widgets, soft keys and keys. */
public class MenuScreen extends GameState {
  protected final ArrayList<Widget> widgets = new ArrayList<>();
  protected int focus = 0;
  protected int previousFocus = -1;
  protected int defaultFocus = 0;
  protected boolean showLogo = false;
  protected boolean wrapSelection = false;
  /**
   * Set again by reset() and cleared by paintBackground().
   */
  protected boolean firstDraw = true;

  public final void addWidget(Widget widget) {
    widgets.add(widget);
  }

  public final Widget findWidget(int id) {
    for (Widget widget : widgets) {
      if (widget.id == id) return widget;
    }
    return null;
  }

  public void resetSelection() {
    focus = defaultFocus;
    previousFocus = -1;
  }

  public final void resetInput() {
    for (Widget widget : widgets) widget.setPressed(false);
  }

  /**
   * GameState.show() calls this each time the page is shown, so the focus and any pressed widgets
   * start fresh.
   */
  public void reset() {
    firstDraw = true;
    resetSelection();
    resetInput();
  }

  /** Soft key buttons in the bottom corners; none for a null image. */
  public final void setSoftKeys(Image left, Image leftPressed, Image right, Image rightPressed) {
    // The left soft key uses playButtonId as its id, so its release runs onConfirm like the
    // confirm key.
    if (left != null) addSoftKey(0, left, leftPressed, playButtonId);
    // Placed flush with the right edge: x = 240 minus the image width.
    if (right != null) addSoftKey(AppConstants.screenWidth - right.getWidth(), right, rightPressed, KeyEvent.SOFT_RIGHT);
  }

  private void addSoftKey(int x, Image image, Image pressedImage, int id) {
    Button button = new Button(x, AppConstants.screenHeight - image.getHeight(), image, pressedImage, id);
    button.setListener(this);
    addWidget(button);
  }

  public boolean onConfirm() {
    return false;
  }

  public boolean onBack() {
    return false;
  }

  public boolean onFire() {
    return false;
  }

  public boolean pressPrevButton() {
    return false;
  }

  public boolean pressNextButton() {
    return false;
  }

  /** Soft keys and fire act on release; a released key fires the widget it pressed. */
  public boolean handleKey(int keyCode, boolean onKeyPress) {
    // On a press, only left and right act, through the prev/next hooks; other presses return
    // false.
    if (onKeyPress) {
      if (keyCode == KeyEvent.LEFT) return pressPrevButton();
      if (keyCode == KeyEvent.RIGHT) return pressNextButton();
      return false;
    }
    if (keyCode == playButtonId) return onConfirm();
    if (keyCode == KeyEvent.SOFT_RIGHT) return onBack();
    if (keyCode == KeyEvent.FIRE) return onFire();
    // For any other released key, the first pressed widget is released and its id is handled as a
    // release. A soft-key button therefore ends in onConfirm or onBack.
    for (Widget widget : widgets) {
      if (widget.isPressed()) {
        widget.setPressed(false);
        return handleKey(widget.id, false);
      }
    }
    return false;
  }

  public final boolean onKey(KeyEvent event) {
    // Type 1 counts as a press; any other type counts as a release.
    return handleKey(event.code, event.type == 1);
  }

  public boolean onPointer(PointerEvent event) {
    for (Widget widget : widgets) {
      // The first widget that takes the event stops the search.
      if (widget.onPointer(event)) return true;
    }
    return false;
  }

  public void paintBackground() {
    firstDraw = false;
    // The menu colour fills the page first, so it still shows when the background images are
    // missing.
    Graphics.fillRect(0xb0d8e7, 0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
    if (Resources.background != null && Resources.tile != null) {
      Graphics.drawImage(Resources.background, 0, 0, 20);
      for (int x = 0; x < AppConstants.screenWidth; x += Resources.tile.getWidth())
        Graphics.drawImage(Resources.tile, x, AppConstants.screenHeight, 36);
    }
    if (showLogo && Resources.titleImage != null)
      Graphics.drawImage(Resources.titleImage, AppConstants.screenWidth / 2, AppConstants.screenHeight / 20, 17);
  }

  /** The widgets are drawn over the page. */
  public final void draw() {
    // super.draw() paints the background and the page before the widgets.
    super.draw();
    for (Widget widget : widgets) widget.paint();
  }
}
