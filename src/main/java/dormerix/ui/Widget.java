/*
 * Base for rectangular controls, holding a movable position, a fixed size and id, and enabled and
 * pressed flags that subclasses can read while painting or handling pointer events.
 */
package dormerix.ui;

import dormerix.app.PointerEvent;

public abstract class Widget {
  /**
   * Position stays public and mutable so a widget can be moved, while size and id are fixed at
   * construction.
   */
  public int x;
  public int y;
  public final int width;
  public final int height;
  public final int id;
  protected boolean enabled = true;
  protected boolean pressed = false;

  protected Widget(int x, int y, int width, int height, int id) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.id = id;
  }

  public final boolean isPressed() {
    return pressed;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  public abstract void paint();

  public abstract boolean onPointer(PointerEvent event);
}
