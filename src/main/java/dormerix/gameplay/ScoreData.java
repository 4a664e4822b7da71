package dormerix.gameplay;

/** Top scores of the three levels and the statistics: cars passed, games played, total time in seconds. */
public final class ScoreData {
    public static int[] topScores = new int[3];
    public static int gamesPlayed = 0;
    public static int totalTime = 0;
    public static int carsPassed = 0;

    /**
     * A new array, so a reference kept to the old topScores still holds the old values.
     */
    public static void reset() {
        topScores = new int[3];
        gamesPlayed = 0;
        totalTime = 0;
        carsPassed = 0;
    }
}
