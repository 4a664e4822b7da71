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
        return Resources.class.getResourceAsStream(path);
    }

    public static void load() {
        background = ImageLoader.load("/menu/background.png");
        tile = ImageLoader.load("/menu/tile.png");
        titleImage = ImageLoader.load("/menu/title.png");
        leftKey = ImageLoader.load("/menu/leftKey.png");
        leftKeyPressed = ImageLoader.load("/menu/leftKeyPressed.png");
        leftKeyAlt = ImageLoader.load("/menu/leftKeyAlt.png");
        leftKeyAltPressed = ImageLoader.load("/menu/leftKeyAltPressed.png");
        rightKey = ImageLoader.load("/menu/rightKey.png");
        rightKeyPressed = ImageLoader.load("/menu/rightKeyPressed.png");
        rightKeyAlt = ImageLoader.load("/menu/rightKeyAlt.png");
        rightKeyAltPressed = ImageLoader.load("/menu/rightKeyAltPressed.png");
        nextArrow = ImageLoader.load("/menu/nextArrow.png");
        nextArrowPressed = ImageLoader.load("/menu/nextArrowPressed.png");
        prevArrow = ImageLoader.load("/menu/prevArrow.png");
        prevArrowPressed = ImageLoader.load("/menu/prevArrowPressed.png");
    }
}
