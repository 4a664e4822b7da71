/*
 * A vertical list of text items centred in a 160-pixel view. Up and down move the selection. A
 * released click on an item selects it and sends handleKey(1000 + i) as a press and then a
 * release. Subclasses act on those codes or on onConfirm.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.PointerEvent;
import dormerix.app.TextDrawer;
import dormerix.graphics.Graphics;
import java.util.ArrayList;

/** A list of items: up and down move the selection; a click on item i sends code 1000 + i. */
public class ListMenu extends MenuScreen {
  private final ArrayList<String> items = new ArrayList<>();
  protected int selectedIndex = 0;
  protected int viewHeight;
  protected int boxX;
  protected int boxY;
  protected int boxWidth;
  protected int boxHeight;

  public ListMenu() {
    layout();
  }

  public void layout() {
    // The box starts a quarter of the way down (320/4 = 80) and is 160 high.
    viewHeight = 160;
    boxX = 0;
    boxY = AppConstants.screenHeight / 4;
    boxWidth = AppConstants.screenWidth;
    boxHeight = viewHeight;
  }

  public final void addItem(String text) {
    items.add(text);
  }

  private int itemHeight() {
    return AppConstants.font.getHeight() + 8;
  }

  // the items stand in the middle of the view
  private int firstItemY() {
    // Example: 4 items with font height 15 make 23-pixel items, 92 in all, so the first item is at
    // 80 + (160 - 92)/2 = 114.
    return boxY + (viewHeight - items.size() * itemHeight()) / 2;
  }

  public boolean handleKey(int keyCode, boolean onKeyPress) {
    if (onKeyPress && (keyCode == KeyEvent.UP || keyCode == KeyEvent.DOWN)) {
      int index = selectedIndex + (keyCode == KeyEvent.UP ? -1 : 1);
      // With wrapping, up from item 0 of 4 gives (-1 + 4) % 4 = 3. Without it, the clamp below
      // keeps the index in 0 to size - 1.
      if (wrapSelection) index = (index + items.size()) % items.size();
      selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
      return true;
    }
    return super.handleKey(keyCode, onKeyPress);
  }

  public final boolean onPointer(PointerEvent event) {
    if (super.onPointer(event)) return true;
    // Widgets such as the soft keys get the click first. Only a release inside the list area picks
    // an item; presses are not handled here.
    if (event.pressed || event.y < firstItemY() || event.y >= boxY + boxHeight) return false;
    // Continuing the example, y 140 gives (140 - 114) / 23 = 1.
    int index = (event.y - firstItemY()) / itemHeight();
    if (index >= items.size()) return false;
    selectedIndex = index;
    // Press then release, so handlers that act on release, like BackScreen's, see the code.
    handleKey(1000 + index, true);
    handleKey(1000 + index, false);
    return true;
  }

  public final void paint() {
    int h = itemHeight();
    for (int i = 0; i < items.size(); i++) {
      int y = firstItemY() + i * h;
      // The highlight bar is inset 20 pixels on each side.
      if (i == selectedIndex) Graphics.fillRect(0xffffff, boxX + 20, y, boxWidth - 40, h);
      TextDrawer.drawText(items.get(i), boxX + boxWidth / 2, y + h / 2, 3, 0);
    }
  }
}
