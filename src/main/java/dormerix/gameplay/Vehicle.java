/*
 * A vehicle in a lane: position, size, current speed, a direction copied from the lane, a random
 * model and a link to the vehicle ahead. Speed starts at TOP_SPEED. slowDown and speedUp change it
 * by the elapsed milliseconds and keep it between 0 and TOP_SPEED.
 */
package dormerix.gameplay;

import dormerix.app.Rand;

public final class Vehicle {
    // units per second, and the change of speed in units per second per millisecond
    private static final float TOP_SPEED = 200f;
    private static final float BRAKING = 0.5f;
    private static final float ACCELERATION = 0.2f;

    float x, y;
    float width, height;
    float speed;
    int direction;
    int model;
    boolean crashed;
    Lane lane;
    Vehicle ahead;

    public Vehicle(float x, float y, Lane lane, Vehicle ahead) {
        this.x = x;
        this.y = y;
        this.lane = lane;
        this.ahead = ahead;
        this.direction = lane.direction;
        this.model = Rand.nextInt(8);
        this.speed = TOP_SPEED;
        this.crashed = false;

        // Even directions give an upright 40x80 box; odd ones give a sideways 80x40 box.
        if (direction % 2 == 0) {
            width = 40;
            height = 80;
        } else {
            width = 80;
            height = 40;
        }
    }

    public final void slowDown(int ms) {
        // For example, 200 braked for 100 ms gives 200 - 0.5*100 = 150. Speed never drops below 0.
        speed = Math.max(0, speed - BRAKING * ms);
    }

    public final void speedUp(int ms) {
        // From 0, reaching TOP_SPEED takes 1000 ms (0.2*1000 = 200).
        speed = Math.min(TOP_SPEED, speed + ACCELERATION * ms);
    }
}
