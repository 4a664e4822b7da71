package dormerix.app;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** The game's font, over a java.awt.Font. */
public class GameFont {
    public final Font awt;
    public final FontMetrics metrics;

    public GameFont(Font awt) {
        this.awt = awt;
        this.metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awt);
    }

    public final int getHeight() {
        return metrics.getHeight();
    }

    /** The text with each character that the font cannot draw replaced by '?'. */
    public String convert(String s) {
        StringBuilder out = new StringBuilder(s);
        for (int i = 0; i < out.length(); i++) {
            if (!awt.canDisplay(out.charAt(i))) {
                out.setCharAt(i, '?');
            }
        }
        return out.toString();
    }

    public final String formatText(String s) {
        return convert(s);
    }
}
