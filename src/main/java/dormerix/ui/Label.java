package dormerix.ui;

import dormerix.app.AppConstants;
import dormerix.app.TextDrawer;
import java.util.ArrayList;

/** Centred lines of text: a new line at each '\u00FF', and long lines wrapped to the width. */
public final class Label {
  private final boolean centered;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final ArrayList<String> lines = new ArrayList<>();

  /** A centered label stands in the middle of its height, else at its top. */
  public Label(boolean centered, int x, int y, int width, int height) {
    this.centered = centered;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void setText(String text) {
    lines.clear();
    for (String paragraph : text.split("\u00FF", -1)) {
      String line = "";
      for (String word : paragraph.split(" ")) {
        String longer = line.isEmpty() ? word : line + " " + word;
        if (!line.isEmpty() && AppConstants.font.metrics.stringWidth(longer) > width) {
          lines.add(line);
          line = word;
        } else {
          line = longer;
        }
      }
      lines.add(line);
    }
  }

  public final void paint() {
    int lineHeight = AppConstants.font.getHeight();
    int top = centered ? y + (height - lines.size() * lineHeight) / 2 : y;
    for (int i = 0; i < lines.size(); i++) {
      TextDrawer.drawText(lines.get(i), x + width / 2, top + i * lineHeight, 17, 0);
    }
  }
}
