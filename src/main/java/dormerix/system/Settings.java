package dormerix.system;

import dormerix.gameplay.SaveData;

public final class Settings {
    public static int language = 0;
    public static boolean soundEnabled = false;

    /** The settings are kept in the save file with the scores. */
    public static void save() {
        SaveData.save();
    }
}
