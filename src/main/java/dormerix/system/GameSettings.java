/*
 * The sound level: a default of 60 and a current value that starts at 0.
 */
package dormerix.system;

public final class GameSettings {
    public static final int defaultSoundLevel = 60;
    public static int soundLevel = 0;
}
