/*
 * Wraps one shared java.util.Random so the program draws from it and tests can fix its sequence.
 */
package dormerix.app;

import java.util.Random;

public final class Rand {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
