/*
 * End-to-end tests drive the game through Play in a temporary directory: Play.start before each
 * test, Play.startGame to pick level and difficulty, then Play.frames, Play.key and Play.click as
 * inputs. They check the static state left in Game, Level, ScoreData, SaveData, Settings and
 * GameState, and the save file on disk. Play.frames takes elapsed time in milliseconds: the minute
 * test crosses 60000 between 59950 and 60050.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.Play;
import dormerix.app.AppConstants;
import dormerix.app.Main;
import dormerix.screens.ScoreScreen;
import dormerix.system.GameSettings;
import dormerix.system.Settings;
import dormerix.ui.GameState;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameplayTest {
    /**
     * JUnit gives each test its own empty directory, so a save file written by one test is not
     * seen by the next.
     */
    @TempDir Path dir;

    @BeforeEach
    void start() {
        Play.start(dir);
    }

    /** A game in which no car comes in by itself. */
    private static Level quiet(int level, int difficulty) {
        // The countdown is overwritten right after startGame, before any frame runs, so the tests
        // place every car themselves with car().
        Play.startGame(level, difficulty);
        Game.level.countdown = Integer.MAX_VALUE;
        return Game.level;
    }

    private static Vehicle car(Lane lane, float x, float y) {
        // The new car takes the lane's last vehicle as the one ahead, or null on an empty lane. It
        // is appended only after construction, so the next car() call follows it.
        Vehicle v = new Vehicle(x, y, lane, lane.vehicles.isEmpty() ? null : (Vehicle) lane.vehicles.lastElement());
        lane.vehicles.addElement(v);
        return v;
    }

    /**
     * The stop line lies 40 units past the lane's point, on the side facing the lane's direction.
     * For direction 0 a car counts as waiting while its y is more than lane.y + 40. Direction 3
     * and any other value take the default branch.
     */
    private static boolean beforeTheLine(Vehicle v) {
        Lane lane = v.lane;
        switch (lane.direction) {
            case 0: return v.y > lane.y + 40;
            case 1: return v.x < lane.x - 40;
            case 2: return v.y < lane.y - 40;
            default: return v.x > lane.x + 40;
        }
    }

    private static int[] onScreen(TrafficLight tl) {
        // Maps field units to pixels. With scale = screenHeight / 800 and originY 0, a light at y
        // = 400 lands at half the screen height.
        return new int[] {(int) (Viewport.originX + tl.x * Game.scale), (int) (Viewport.originY + tl.y * Game.scale)};
    }

    @Test
    void carsStopAtRedLightsSwitchedByKeyOrClickAndScoreWhenTheyLeave() {
        Play.startGame(0, 1);
        // the 480x800 field fills the screen's height
        assertEquals(AppConstants.screenHeight, 800 * Game.scale, 0.01f);
        assertEquals(0, Viewport.originY, 0.01f);
        Play.frames(4000);
        int cars = 0;
        for (Lane lane : Game.level.lanes) {
            for (Object v : lane.vehicles) {
                assertTrue(beforeTheLine((Vehicle) v));
                cars++;
            }
        }
        assertTrue(cars > 0);
        // With every light red, some shown text contains "8"; it is gone once light 1 turns green.
        assertTrue(Play.shown().contains("8"));

        TrafficLight[] lights = Game.level.signals;
        int[] at = onScreen(lights[1]);
        Play.click(at[0], at[1]);
        assertTrue(lights[1].green);
        assertFalse(Play.shown().contains("8"));
        Play.click(at[0], at[1]);
        assertFalse(lights[1].green);

        TrafficLight busiest = lights[0];
        for (TrafficLight light : lights) {
            if (light.lane.vehicles.size() > busiest.lane.vehicles.size()) busiest = light;
        }
        // The digit of the light with the most waiting cars, so the most cars pass in the next 4.5
        // seconds.
        Play.key('0' + busiest.keyDigit);
        assertTrue(busiest.green);
        Play.frames(4500);
        int score = Game.level.score;
        assertTrue(ScoreData.carsPassed > 0);
        // At difficulty 1 each passing car is worth 1 + 1 = 2 points.
        assertEquals(2 * ScoreData.carsPassed, score);
        assertTrue(Play.shown().contains("Score " + score));
    }

    @Test
    void crossingCarsThatTouchOpenTheScoreScreenHalfASecondLater() {
        Play.startGame(0, 0);
        // Four lights go green at once, so cars on crossing lanes meet. The loop waits up to 30
        // seconds in 33 ms steps.
        for (char digit : new char[] {'2', '4', '6', '8'}) Play.key(digit);
        for (int t = 0; t < 30000 && !Game.crashed; t += 33) Play.frames(33);
        assertTrue(Game.crashed);
        // The score screen must not appear before 460 ms after the crash but must appear by 526
        // ms.
        Play.frames(460);
        assertFalse(GameState.screen instanceof ScoreScreen);
        Play.frames(66);
        assertInstanceOf(ScoreScreen.class, GameState.screen);
        assertNull(GameState.overlay);
    }

    @Test
    void scoresStatisticsAchievementsAndSettingsSurviveARestart() {
        Play.startGame(2, 2);
        for (char digit : new char[] {'2', '3', '4', '6', '7', '8'}) Play.key(digit);
        for (int t = 0; t < 60000 && !(GameState.screen instanceof ScoreScreen); t += 33) Play.frames(33);
        SaveData.unlockAchievement(1);
        Settings.language = 4;
        GameSettings.soundLevel = 60;
        // as the window does when it is closed
        SaveData.save();
        int[] before = {ScoreData.topScores[2], ScoreData.gamesPlayed, ScoreData.totalTime, ScoreData.carsPassed, SaveData.achievements};

        // The restart reuses the same directory. The two settings are then cleared, so only load()
        // can bring back 4 and 60.
        Play.start(dir);
        Settings.language = 0;
        GameSettings.soundLevel = 0;
        SaveData.load();
        assertArrayEquals(before, new int[] {ScoreData.topScores[2], ScoreData.gamesPlayed, ScoreData.totalTime, ScoreData.carsPassed, SaveData.achievements});
        assertEquals(1, ScoreData.gamesPlayed);
        assertEquals(4, Settings.language);
        assertEquals(60, GameSettings.soundLevel);
    }

    @Test
    void aMinuteInAGameAndTheHundredthCarUnlockAchievementsSavedOnce() throws Exception {
        Level level = quiet(0, 0);
        Play.frames(59950);
        assertEquals(0, SaveData.achievements);
        Play.frames(100);
        assertEquals(1 << 1, SaveData.achievements);
        // Deleting the file shows that the minute achievement does not write it again over the
        // next second.
        Files.delete(dir.resolve("save"));
        Play.frames(1000);
        assertFalse(Files.exists(dir.resolve("save")));

        // Two more passing cars reach 100. The first gives 99 and writes nothing; the second sets
        // bit 3 and writes the file.
        ScoreData.carsPassed = 98;
        Play.key('8');
        car(level.lanes[0], 280, -75);
        Play.frames(33);
        assertEquals(99, ScoreData.carsPassed);
        assertFalse(Files.exists(dir.resolve("save")));
        car(level.lanes[0], 280, -75);
        Play.frames(33);
        assertEquals(1 << 1 | 1 << 3, SaveData.achievements);
        assertTrue(Files.exists(dir.resolve("save")));
    }

    @Test
    void aCarStopsBeforeARedLightAndKeepsItsDistanceBehindTheCarAhead() {
        Lane lane = quiet(0, 0).lanes[0];
        Vehicle first = car(lane, 280, 700);
        Vehicle second = car(lane, 280, 800);
        Play.frames(5000);
        assertEquals(0, first.speed);
        assertEquals(0, second.speed);
        assertTrue(beforeTheLine(first));
        // The second car, started 100 units behind, keeps at least 80 units from the first.
        assertTrue(second.y - first.y >= 80);
    }

    @Test
    void aRedLightWithCarsWaitingBlinksThenTurnsGreenAfterTenSeconds() {
        Level level = quiet(0, 0);
        TrafficLight light = level.signals[0];
        Play.frames(12000);
        assertFalse(light.green);
        car(level.lanes[0], 280, 700);
        Play.frames(8100);
        assertFalse(light.green);
        int[] at = onScreen(light);
        boolean showsGreen = false;
        // Over 1.8 seconds the light's pixel at offset (5, 12) must show green in some frame,
        // while light.green stays false.
        for (int t = 0; t < 1800; t += 33) {
            Play.frames(33);
            showsGreen |= (Main.screen.getRGB(at[0] + 5, at[1] + 12) & 0xffffff) == 0x20c020;
        }
        assertFalse(light.green);
        assertTrue(showsGreen);
        // By about 10.1 seconds after the car arrived, the light is really green.
        Play.frames(200);
        assertTrue(light.green);
    }

    @Test
    void onlyCarsOfCrossingLanesCollide() {
        Level level = quiet(0, 0);
        Vehicle up = car(level.lanes[0], 240, 400);
        // Lanes 0 and 2 at the same point do not collide; lane 1 crosses lane 0 and does.
        car(level.lanes[2], 240, 400);
        Play.frames(33);
        assertFalse(Game.crashed);
        Vehicle right = car(level.lanes[1], 240, 400);
        Play.frames(33);
        assertTrue(Game.crashed && up.crashed && right.crashed);
    }

    @Test
    void onlyScoringLanesScoreOnePlusTheDifficulty() {
        Level level = quiet(1, 2);
        car(level.lanes[0], 300, -75);
        Play.frames(33);
        assertEquals(0, level.score);
        // A car on a lane that does not score is still taken off its lane.
        assertTrue(level.lanes[0].vehicles.isEmpty());
        car(level.lanes[1], 555, 440);
        Play.frames(33);
        // 1 + difficulty 2 = 3 points for the lane 1 car.
        assertEquals(3, level.score);
        assertEquals(1, ScoreData.carsPassed);
    }

    @Test
    void aDigitKeySwitchesOnlyItsOwnLight() {
        TrafficLight[] lights = quiet(0, 0).signals;
        Play.key('4');
        Play.key('5');
        // After '4' and '5', only light 1 is green, so '5' changed no light at level 0.
        for (int i = 0; i < lights.length; i++) assertEquals(i == 1, lights[i].green);
        assertTrue(lights[1].lane.active);
        Play.key('4');
        // A second press turns the light red again and makes its lane inactive.
        assertFalse(lights[1].green || lights[1].lane.active);
    }
}
