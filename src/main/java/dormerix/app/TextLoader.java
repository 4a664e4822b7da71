package dormerix.app;

import dormerix.system.Resources;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The game's texts. The file holds one text id a line, followed by its text in each language,
 * separated by tabs; "\r" and "\n" in a text stand for line breaks.
 */
public final class TextLoader {
    private final HashMap<String, String[]> texts = new HashMap<>();

    /** Reads the texts; every language is kept, so a later change of language needs no reload. */
    public static TextLoader load(String path, int language) {
        TextLoader loader = new TextLoader();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(Resources.open(path), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] parts = line.replace("\\r", "\r").replace("\\n", "\n").split("\t");
                String[] values = new String[parts.length - 1];
                System.arraycopy(parts, 1, values, 0, values.length);
                loader.texts.put(parts[0], values);
            }
        } catch (IOException e) {
            Logger.log(16, "Texts " + path + " loading error: " + e);
        }
        return loader;
    }

    public final String getText(int language, String id) {
        return texts.get(id)[language];
    }
}
