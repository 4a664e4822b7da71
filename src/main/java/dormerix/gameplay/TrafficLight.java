/*
 * A signal centred at x, y that controls one lane, keeping lane.active equal to its green state.
 */
package dormerix.gameplay;

public final class TrafficLight {

    float x, y;
    float width, height;
    int direction;
    boolean green;
    Lane lane;
    int timer;
    int keyDigit;

    public TrafficLight(float x, float y, Lane lane, boolean green, int keyDigit) {
        this.x = x;
        this.y = y;
        this.lane = lane;
        this.direction = lane.direction;
        // Starts red and blocks its lane; timer 10000 matches the value Game.update restores while
        // the light is green or its lane is empty.
        this.green = false;
        this.keyDigit = keyDigit;
        lane.active = false;
        this.timer = 10000;

        // Vertical lanes get a tall 80 by 160 box and horizontal lanes a wide 160 by 80 box, used
        // both for drawing and for tap tests.
        if (direction % 2 == 0) {
            width = 80;
            height = 160;
        } else {
            width = 160;
            height = 80;
        }
    }

    public final void toggle() {
        green = !green;
        lane.active = green;
    }
}
