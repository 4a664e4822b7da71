/*
 * Writes a log line to standard error with the level in brackets, as "[16] text".
 */
package dormerix.app;

public final class Logger {
    public static void log(int level, String text) {
        System.err.println("[" + level + "] " + text);
    }
}
