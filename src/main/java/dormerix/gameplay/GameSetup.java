package dormerix.gameplay;

/** The one-time setup of the game. */
public final class GameSetup {
    public static void init() {
        SaveData.load();
    }
}
