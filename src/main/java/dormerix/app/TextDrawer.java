/*
 * Draws text into Graphics.target in the game font and places it by anchor, using the text's
 * measured width and the font's height.
 */
package dormerix.app;

import dormerix.graphics.Graphics;
import java.awt.Color;
import java.awt.Graphics2D;

/** Draws text in the game's font; the last argument is the text colour. */
public final class TextDrawer {
    public static void drawString(String s, int x, int y, int anchor, int rgb) {
        Graphics2D g = Graphics.target;
        GameFont font = AppConstants.font;
        g.setFont(font.awt);
        g.setColor(new Color(rgb));
        // Java draws text from its baseline, so the ascent is added to the anchored top. With
        // anchor 3 and x 120, a 60-pixel-wide string starts at 90.
        g.drawString(s, Graphics.left(x, font.metrics.stringWidth(s), anchor),
                Graphics.top(y, font.getHeight(), anchor) + font.metrics.getAscent());
    }

    public static void drawText(String s, int x, int y, int anchor, int rgb) {
        // Characters the font cannot draw become '?' before drawing.
        drawString(AppConstants.font.convert(s), x, y, anchor, rgb);
    }
}
