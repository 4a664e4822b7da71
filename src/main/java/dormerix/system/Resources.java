/*
 * Holds the menu images as static fields, filled by load from fixed classpath paths, and opens
 * classpath resources for the loaders. Each image field stays null until load runs, and afterwards
 * is null if its file is missing, because loadImage returns null then. These images are loaded on
 * every call to load rather than taken from ImageLoader's shared cache.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import java.io.InputStream;

public final class Resources {
    public static Image background, tile, titleImage;
    public static Image leftKey, leftKeyPressed, leftKeyAlt, leftKeyAltPressed;
    public static Image rightKey, rightKeyPressed, rightKeyAlt, rightKeyAltPressed;
    public static Image nextArrow, nextArrowPressed, prevArrow, prevArrowPressed;

    /** The resource at the path, or null when there is none. */
    public static InputStream open(String path) {
        // The lookup is relative to this class, and the leading slash in the menu paths makes them
        // start from the classpath root.
        return Resources.class.getResourceAsStream(path);
    }

    public static void load() {
        background = ImageLoader.loadImage("/menu/background.png");
        tile = ImageLoader.loadImage("/menu/tile.png");
        titleImage = ImageLoader.loadImage("/menu/title.png");
        leftKey = ImageLoader.loadImage("/menu/leftKey.png");
        leftKeyPressed = ImageLoader.loadImage("/menu/leftKeyPressed.png");
        leftKeyAlt = ImageLoader.loadImage("/menu/leftKeyAlt.png");
        leftKeyAltPressed = ImageLoader.loadImage("/menu/leftKeyAltPressed.png");
        rightKey = ImageLoader.loadImage("/menu/rightKey.png");
        rightKeyPressed = ImageLoader.loadImage("/menu/rightKeyPressed.png");
        rightKeyAlt = ImageLoader.loadImage("/menu/rightKeyAlt.png");
        rightKeyAltPressed = ImageLoader.loadImage("/menu/rightKeyAltPressed.png");
        nextArrow = ImageLoader.loadImage("/menu/nextArrow.png");
        nextArrowPressed = ImageLoader.loadImage("/menu/nextArrowPressed.png");
        prevArrow = ImageLoader.loadImage("/menu/prevArrow.png");
        prevArrowPressed = ImageLoader.loadImage("/menu/prevArrowPressed.png");
    }
}
