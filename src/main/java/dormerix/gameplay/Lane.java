/*
 * Holds one lane's reference point, direction and queue of vehicles ordered front to back, and
 * awards score as the front vehicle leaves.
 */
package dormerix.gameplay;

import java.util.Vector;

public final class Lane {
    float x, y;
    int direction;
    Vector<Vehicle> vehicles;
    Vehicle current;
    /**
     * False while its signal is red, which makes vehicles brake before the stop point.
     */
    boolean active;
    private boolean scoring;

    public Lane(float x, float y, int direction, boolean scoring) {
        this.direction = direction;
        this.x = x;
        this.y = y;
        this.scoring = scoring;
        this.active = true;
        this.vehicles = new Vector<>();
    }

    /**
     * Scoring lanes add 1 + difficulty per car, e.g. 3 at difficulty 2, and the hundredth counted
     * car unlocks achievement 3.
     */
    final void removeFirstVehicle() {
        vehicles.removeElementAt(0);
        if (scoring) {
            Level l = Game.level;
            l.score += 1 + Game.difficulty;

            if (++ScoreData.carsPassed >= 100) {
                SaveData.unlockAchievement(3);
            }
        }

    }
}
