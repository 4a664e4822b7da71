/*
 * Writes and reads the save file as a fixed sequence of ints and one boolean: the top scores,
 * three statistics, achievements, stage, language, the sound flag and the sound level. save and
 * load must keep exactly the same order, and load writes straight into the static fields of
 * ScoreData, Settings, GameSettings and this class. setStage and unlockAchievement change a field
 * and save at once.
 */
package dormerix.gameplay;

import dormerix.app.Logger;
import dormerix.system.GameSettings;
import dormerix.system.Settings;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The save file: scores, statistics, achievements, stage and settings. The system property
 * dormerix.save names it; by default it is .dormerix.save in the home folder.
 */
public final class SaveData {
    public static int stage = 0;
    // bit n set: achievement n unlocked
    public static int achievements = 0;

    /**
     * The path is read afresh on each call, so setting the property before a save or load
     * redirects it; the tests point it into a temporary folder.
     */
    private static File file() {
        return new File(System.getProperty("dormerix.save", System.getProperty("user.home") + File.separator + ".dormerix.save"));
    }

    public static void save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file()))) {
            // The number of top scores written comes from the array's length, so changing that
            // length changes the file layout and breaks older files.
            for (int i = 0; i < ScoreData.topScores.length; i++) {
                out.writeInt(ScoreData.topScores[i]);
            }
            out.writeInt(ScoreData.gamesPlayed);
            out.writeInt(ScoreData.totalTime);
            out.writeInt(ScoreData.carsPassed);
            out.writeInt(achievements);
            out.writeInt(stage);
            out.writeInt(Settings.language);
            out.writeBoolean(Settings.soundEnabled);
            out.writeInt(GameSettings.soundLevel);
        } catch (IOException e) {
            // A failed write is only logged; the caller carries on with the values in memory.
            Logger.log(16, "Save error: " + e);
        }
    }

    public static void load() {
        // With no file, the fields keep whatever values they already hold.
        if (!file().exists()) {
            return;
        }
        // A file shorter than this layout ends in an EOFException, which is logged; fields read
        // before that point keep their new values.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file()))) {
            for (int i = 0; i < ScoreData.topScores.length; i++) {
                ScoreData.topScores[i] = in.readInt();
            }
            ScoreData.gamesPlayed = in.readInt();
            ScoreData.totalTime = in.readInt();
            ScoreData.carsPassed = in.readInt();
            achievements = in.readInt();
            stage = in.readInt();
            Settings.language = in.readInt();
            Settings.soundEnabled = in.readBoolean();
            GameSettings.soundLevel = in.readInt();
        } catch (IOException e) {
            Logger.log(16, "Load error: " + e);
        }
    }

    public static void setStage(int n) {
        stage = n;
        save();
    }

    public static void unlockAchievement(int id) {
        // An achievement that is already unlocked returns here, so the file is written only on a
        // new unlock.
        if ((achievements & (1 << id)) != 0) {
            return;
        }
        achievements |= 1 << id;
        save();
    }
}
