package dormerix.gameplay;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

/** Where the 480x800 game field stands on the screen. */
public final class Viewport {
    public static float originX = 0;
    public static float originY = 0;

    /** Draws the image centred at (x, y) of the field, w by h field units large. */
    public static void drawSprite(Image img, float x, float y, float w, float h) {
        float width = w * Game.scale;
        float height = h * Game.scale;
        Graphics.drawImage(img, (int) (originX + x * Game.scale - width / 2), (int) (originY + y * Game.scale - height / 2),
                0, 0, img.getHeight(), width / img.getWidth(), height / img.getHeight());
    }
}
