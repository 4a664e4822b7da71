package dormerix.app;

/**
 * Stand-in for the phone's sound device: the game names no sound to play, so this only
 * switches the sound on and off.
 */
public final class SoundManager {
    public boolean playing = false;

    public final void start() {
        playing = true;
    }

    public final void stop() {
        playing = false;
    }
}
