package dormerix.graphics;

import dormerix.app.Logger;
import dormerix.system.Resources;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import javax.imageio.ImageIO;

public final class ImageLoader {
    private static final HashMap<String, Image> shared = new HashMap<>();

    /** The image at the path, or null when there is none. */
    public static Image loadImage(String path) {
        try (InputStream in = Resources.open(path)) {
            return in == null ? null : new Image(ImageIO.read(in));
        } catch (IOException e) {
            Logger.log(16, "Image " + path + " loading error: " + e);
            return null;
        }
    }

    /** One image per path, until it is released. */
    public static Image loadSharedImage(String path) {
        // A path that loads as null is not stored, so the next call tries that path again.
        return shared.computeIfAbsent(path, ImageLoader::loadImage);
    }

    public static void releaseImage(Image image) {
        // Removes one entry holding this image; the next shared load of that path reads the file
        // again.
        shared.values().remove(image);
    }
}
