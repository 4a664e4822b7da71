package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.screens.MenuScreen;

/**
 * A text panel; when closed, the screen it was opened over comes back. Every panel stands over the
 * whole screen with its text centred, whatever modal and align say.
 */
public class Panel extends MenuScreen {
  /** The panel's button that the current key or click is for, or null when it has none. */
  protected Button activeButton = null;
  private final GameState previous;
  private final boolean border;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final Label label;

  public Panel(int x, int y, int width, int height, boolean modal, int align, boolean border, GameState previous) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.border = border;
    this.previous = previous;
    label = new Label(false, x + 4, y + 4, width - 8, height - 8);
  }

  public Panel(int x, int y, int width, int height, boolean border) {
    this(x, y, width, height, true, 0, border, GameState.screen);
  }

  public Panel(int x, int y, int width, int height, boolean modal, GameState previous) {
    this(x, y, width, height, modal, 0, true, previous);
  }

  /** Puts the panel's soft keys in its bottom corners. */
  public final void layoutButtons() {
    for (Widget widget : widgets) {
      widget.y = y + height - widget.height;
      widget.x = widget.id == playButtonId ? x : x + width - widget.width;
    }
  }

  public final void setText(String text) {
    label.setText(text);
  }

  public final void setText(String text, String separator) {
    label.setText(text.replace(separator, "\u00FF"));
  }

  public final boolean handleKey(int keyCode, boolean onKeyPress) {
    activeButton = (Button) findWidget(keyCode);
    return super.handleKey(keyCode, onKeyPress);
  }

  public boolean onBack() {
    closed = true;
    return true;
  }

  public final void update(float seconds) {
    if (closed) GameState.show(previous);
  }

  public final void paint() {
    if (border) Graphics.fillRect(0xffffff, x, y, width, height);
    label.paint();
  }
}
