/*
 * An image button inside a menu page. A press inside its bounds marks it pressed and sends
 * handleKey(id, true) to its menu. The next release anywhere, while it is still pressed, clears it
 * and sends handleKey(id, false). setListener must be called before any pointer event reaches the
 * button.
 */
package dormerix.ui;

import dormerix.app.PointerEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.screens.MenuScreen;

/** An image button; a press and a release on it send handleKey(id, true / false) to its menu. */
public final class Button extends Widget {
  private final Image image;
  private final Image pressedImage;
  private MenuScreen listener = null;
  // a pressed arrow is drawn pushed this way
  private float direction = 0f;

  public Button(int x, int y, Image image, Image pressedImage, int id) {
    super(x, y, image.getWidth(), image.getHeight(), id);
    this.image = image;
    this.pressedImage = pressedImage;
  }

  public final void setListener(MenuScreen listener) {
    this.listener = listener;
  }

  public final void setDirection(float direction) {
    this.direction = direction;
  }

  public final void paint() {
    // The pressed image shifts 2*direction pixels; a direction of -1 draws it 2 pixels left.
    if (pressed) Graphics.drawImage(pressedImage, x + (int) (2 * direction), y, 20);
    else Graphics.drawImage(image, x, y, 20);
  }

  public final boolean onPointer(PointerEvent event) {
    if (event.pressed) {
      // Right and bottom edges are exclusive: a 40-wide button at x 0 takes x 0 to 39.
      if (!enabled || event.x < x || event.y < y || event.x >= x + width || event.y >= y + height) return false;
      pressed = true;
      listener.handleKey(id, true);
      return true;
    }
    // A release counts wherever it lands, as long as this button took the press, so sliding off
    // still triggers it.
    if (!pressed) return false;
    pressed = false;
    listener.handleKey(id, false);
    return true;
  }
}
