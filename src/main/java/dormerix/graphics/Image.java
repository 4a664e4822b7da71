/*
 * Wraps a BufferedImage; width and height are read from it on each call.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Image {
    public final BufferedImage awt;

    public Image(BufferedImage awt) {
        this.awt = awt;
    }

    public final int getWidth() {
        return awt.getWidth();
    }

    public final int getHeight() {
        return awt.getHeight();
    }
}
