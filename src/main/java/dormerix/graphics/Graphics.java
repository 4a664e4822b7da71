package dormerix.graphics;

import dormerix.app.AppConstants;
import java.awt.Color;
import java.awt.Graphics2D;

/** Drawing on the screen image; anchors as on the phone: HCENTER 1, VCENTER 2, LEFT 4, TOP 16, BOTTOM 32. */
public final class Graphics {
    public static Graphics2D target = null;

    // texture 0 is the menu colour; with no texture, fills are black
    private static int texture = -1;

    public static void clear(int rgb) {
        fillRect(rgb, 0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
    }

    public static void fillRect(int rgb, int x, int y, int w, int h) {
        target.setColor(new Color(rgb));
        target.fillRect(x, y, w, h);
    }

    public static void bindTexture(int id) {
        texture = id;
    }

    public static void fillRect(int x, int y, int w, int h) {
        fillRect(texture == 0 ? 0xb0d8e7 : 0, x, y, w, h);
    }

    public static void drawImage(Image img, int x, int y, int anchor) {
        target.drawImage(img.awt, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), null);
    }

    /** Draws the image's rows srcY to srcY + srcHeight, from column srcX on, at x, y, scaled. */
    public static void drawImage(Image img, int x, int y, int srcX, int srcY, int srcHeight, float scaleX, float scaleY) {
        int w = img.getWidth() - srcX;
        target.drawImage(img.awt, x, y, x + Math.round(w * scaleX), y + Math.round(srcHeight * scaleY),
                srcX, srcY, srcX + w, srcY + srcHeight, null);
    }

    public static int left(int x, int width, int anchor) {
        return (anchor & 1) != 0 ? x - width / 2 : x;
    }

    public static int top(int y, int height, int anchor) {
        return (anchor & 2) != 0 ? y - height / 2 : (anchor & 32) != 0 ? y - height : y;
    }
}
