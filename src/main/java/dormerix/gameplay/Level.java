/*
 * Holds one level's lanes, signals, spawn state, score and images, and maps key presses to lights.
 * The constructor loads images for Game.levelIndex, and Game.resetLevel fills in the lanes and
 * signals afterwards.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Level {
    public int score;
    public int timer;

    Lane[] lanes;
    TrafficLight[] signals;
    /**
     * countdown is the milliseconds until the next spawn, and current is the lane index that spawn
     * goes to; both are driven by Game.update.
     */
    int countdown;
    int current;

    Image background = null;
    Image[] carImages;
    Image[] lightGoImages;
    Image[] lightStopImages;

    // key codes of the digits '0'..'9'
    private int[] digitKeys = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57};

    public Level() {
        background = ImageLoader.loadImage("/gameplay/background" + Game.levelIndex + ".png");

        //cars
        carImages = new Image[8 * 4];

        // Eight car models with four direction images each, stored at model * 4 + direction.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                carImages[i * 4 + j] = ImageLoader.loadImage("/gameplay/car" + i + "_" + j + ".png");
            }
        }
        //lights
        lightGoImages = new Image[4];
        lightStopImages = new Image[4];

        for (int i = 0; i < 4; i++) {
            lightGoImages[i] = ImageLoader.loadImage("/gameplay/lightGo_" + i + ".png");
            lightStopImages[i] = ImageLoader.loadImage("/gameplay/lightStop_" + i + ".png");
        }
    }

    public final void onKey(int ch) {
        if (Game.crashed) {
            return;
        }

        for (int i = 0; i < signals.length; i++) {
            // A light toggles when the key code stored at its keyDigit index matches; e.g.
            // keyDigit 8 responds to 56, so keyDigit has to stay within 0 to 9.
            if (signals[i] != null && ch == digitKeys[signals[i].keyDigit]) {
                signals[i].toggle();
            }
        }
    }
}
