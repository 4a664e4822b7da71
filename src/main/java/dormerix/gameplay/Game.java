/*
 * Runs one traffic-crossing round as shared static state: updateLayout fits the 480 by 800 logical
 * field onto the screen, startLevel creates the Level, and resetLevel builds that level's lanes
 * and signals. Each update tick then spawns a vehicle when the countdown expires, moves every
 * vehicle, drops vehicles that have left the field, ages red lights, and tests perpendicular lanes
 * for crashes, opening the score screen 500 ms after the first one. render draws the background,
 * vehicles and lights from the same Level. level must be created and reset before update or render
 * run with running set.
 */
package dormerix.gameplay;

import dormerix.app.AppConstants;
import dormerix.app.Logger;
import dormerix.app.Rand;
import dormerix.app.TextDrawer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.screens.ScoreScreen;
import dormerix.ui.GameState;

public final class Game {

    // -------------------------------------------------------------------------
    // Public game parameters
    // -------------------------------------------------------------------------
    public static int difficulty = 0;
    /**
     * Chooses both the lane layout built in resetLevel and the background image Level loads, so it
     * has to be set before startLevel.
     */
    public static int levelIndex = 0;
    public static Level level = null;

    /**
     * Margins that centre the scaled logical field on the screen; updateLayout copies them into
     * the Viewport origin.
     */
    private static float offsetX = 0;
    private static float offsetY = 0;
    /**
     * Screen pixels per logical unit, shared with tap mapping in GameEngine and with label
     * placement in render.
     */
    public static float scale = 1.0f;
    public static boolean paused = false;

    /**
     * These are advanced only by update; resetLevel clears frameCount.
     */
    private static int timeDelta = 0;
    private static int timer = 0;
    private static int frameCount = 0;

    public static boolean running = false;
    /**
     * Set on the first collision and cleared only by resetLevel; while it is true, taps and keys
     * no longer toggle lights.
     */
    public static boolean crashed = false;

    /**
     * Milliseconds left before the score screen opens after a crash; the switch happens only if
     * crashLevel is above zero.
     */
    private static int crashDelay = 0;
    private static int crashLevel = 0;

    // =========================================================================
    public static void updateLayout() {
        // The smaller axis ratio keeps the whole field visible; e.g. a 960 by 1200 screen gives
        // ratios 2 and 1.5, so scale is 1.5, offsetX is (960 - 720) / 2 = 120 and offsetY is 0.
        float scaleX = AppConstants.screenWidth / 480.0f;
        float scaleY = AppConstants.screenHeight / 800.0f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        offsetX = (AppConstants.screenWidth - 480.0f * scale) / 2.0f;
        offsetY = (AppConstants.screenHeight - 800.0f * scale) / 2.0f;

        Viewport.originX = offsetX;
        Viewport.originY = offsetY;
    }

    public static void startLevel() {
        Logger.log(16, "Load2 Start");
        // Constructing Level loads the images for the current levelIndex; lanes and signals stay
        // unset until resetLevel runs.
        level = new Level();

        timer = 0;

        AppConstants.resetTimer();
        AppConstants.finishLoading();
    }

    /**
     * Restarts play on the loaded level by clearing crash state and building the lanes and signals
     * for levelIndex. Each TrafficLight constructor marks its lane inactive, so every signalled
     * lane starts red, while lanes without a signal stay active and never stop traffic.
     */
    public static void resetLevel() {
        running = true;
        paused = false;

        frameCount = 0;

        AppConstants.resetTimer();

        crashed = false;
        crashDelay = 0;
        crashLevel = 0;

        Level l = level;

        switch (levelIndex) {
            case 0:
                // Four lanes, one per direction, each with a signal 80 units to the side and 80
                // along the lane from the lane's reference point; the last signal argument is the
                // key digit that Level.onKey matches and render draws as a label.
                l.lanes = new Lane[4];
                l.lanes[0] = new Lane(280, 480, 0, true);
                l.lanes[1] = new Lane(160, 440, 1, true);
                l.lanes[2] = new Lane(200, 320, 2, true);
                l.lanes[3] = new Lane(320, 360, 3, true);

                l.signals = new TrafficLight[4];
                l.signals[0] = new TrafficLight(l.lanes[0].x + 40 + 40, l.lanes[0].y + 80, l.lanes[0], false, 8);
                l.signals[1] = new TrafficLight(l.lanes[1].x - 80, l.lanes[1].y + 40 + 40, l.lanes[1], false, 4);
                l.signals[2] = new TrafficLight(l.lanes[2].x - 40 - 40, l.lanes[2].y - 80, l.lanes[2], false, 2);
                l.signals[3] = new TrafficLight(l.lanes[3].x + 80, l.lanes[3].y - 40 - 40, l.lanes[3], false, 6);

                break;

            case 1:
                l.lanes = new Lane[4];
                // Lanes 0 and 2 get no signal and do not score, so their vehicles always flow and
                // earn nothing; the null slots are skipped wherever signals are walked.
                l.lanes[0] = new Lane(300, 480, 0, false);
                l.lanes[1] = new Lane(140, 440, 1, true);
                l.lanes[2] = new Lane(180, 320, 2, false);
                l.lanes[3] = new Lane(340, 360, 3, true);

                l.signals = new TrafficLight[4];
                l.signals[0] = null;
                l.signals[1] = new TrafficLight(l.lanes[1].x - 80, l.lanes[1].y + 40 + 40, l.lanes[1], false, 4);
                l.signals[2] = null;
                l.signals[3] = new TrafficLight(l.lanes[3].x + 80, l.lanes[3].y - 40 - 40, l.lanes[3], false, 6);
                break;
            case 2:
                // Six lanes: the two added lanes reuse directions 1 and 3 at other y positions, so
                // the vertical lanes cross traffic twice.
                l.lanes = new Lane[6];
                l.lanes[0] = new Lane(280, 630, 0, true);
                l.lanes[1] = new Lane(160, 290, 1, true);
                l.lanes[2] = new Lane(200, 170, 2, true);
                l.lanes[3] = new Lane(320, 210, 3, true);
                l.lanes[4] = new Lane(160, 590, 1, true);
                l.lanes[5] = new Lane(320, 510, 3, true);

                l.signals = new TrafficLight[6];
                l.signals[0] = new TrafficLight(l.lanes[0].x + 40 + 40, l.lanes[0].y + 80, l.lanes[0], false, 8);
                l.signals[1] = new TrafficLight(l.lanes[1].x - 80, l.lanes[1].y + 40 + 40, l.lanes[1], false, 4);
                l.signals[2] = new TrafficLight(l.lanes[2].x - 40 - 40, l.lanes[2].y - 80, l.lanes[2], false, 2);
                l.signals[3] = new TrafficLight(l.lanes[3].x + 80, l.lanes[3].y - 40 - 40, l.lanes[3], false, 3);
                l.signals[4] = new TrafficLight(l.lanes[4].x - 80, l.lanes[4].y + 40 + 40, l.lanes[4], false, 7);
                l.signals[5] = new TrafficLight(l.lanes[5].x + 80, l.lanes[5].y - 40 - 40, l.lanes[5], false, 6);
                break;
            default:
                break;
        }

        // The first spawn goes to a random lane; a countdown of 0 makes the first tick with a
        // positive ms spawn at once.
        l.current = Rand.nextInt(l.lanes.length);    //current lane
        l.countdown = 0;
        l.timer = 0;
    }

    //------------------------------------------------------------------------

    public static void update(int ms) {
        // Before resetLevel sets running, or while paused, nothing advances, so level timers,
        // light timers and the crash delay all freeze.
        if (!running) {
            return;
        }

        if (paused) {
            return;
        }

        timeDelta = ms;
        timer += timeDelta;
        frameCount++;

        int i;
        Level l = level;

        //=====================================================================
        // Update global game time
        //=====================================================================
        l.timer += ms;
        // Once 60 seconds have passed, the check stays true on every later tick, so
        // unlockAchievement(1) is called each time.
        if (l.timer >= 60000) {
            SaveData.unlockAchievement(1);
        }

        //=====================================================================
        // Check to spawn new vehicle
        //=====================================================================
        l.countdown -= ms;

        // Spawns one vehicle on lane l.current when the countdown runs out; the labelled block
        // lets an unknown direction skip creation but still rotate the lane and reset the
        // countdown.
        if (l.countdown < 0) {
            spawn:
            {
                float nx = 0;
                float ny = 0;
                Vehicle v;
                Lane lane = l.lanes[l.current];

                switch (lane.direction) {
                    case 0:
                        // New vehicles start off screen behind those already queued, 80 units per
                        // queued vehicle; e.g. a direction 0 lane holding 2 vehicles spawns at y =
                        // 800 + 80 * 3 = 1040.
                        nx = lane.x;
                        ny = 800 + 80 * (lane.vehicles.size() + 1);
                        break;
                    case 1:
                        nx = -80 * (lane.vehicles.size() + 1);
                        ny = lane.y;
                        break;
                    case 2:
                        nx = lane.x;
                        ny = -80 * (lane.vehicles.size() + 1);
                        break;
                    case 3:
                        nx = 480 + 80 * (lane.vehicles.size() + 1);
                        ny = lane.y;
                        break;
                    default:
                        break spawn;
                }

                // The new vehicle follows the lane's last vehicle, or leads if the lane is empty;
                // appending keeps the Vector ordered front to back.
                v = new Vehicle(nx, ny, lane, lane.vehicles.isEmpty() ? null : lane.vehicles.lastElement());
                lane.vehicles.addElement(v);
            }

            // The lane index moves forward by one plus a random offset, modulo the lane count;
            // e.g. with 4 lanes, current 2 and Rand.nextInt(3) returning 1, the next lane is (2 +
            // 2) % 4 = 0.
            l.current = (l.current + Rand.nextInt(l.lanes.length - 1) + 1) % l.lanes.length;
            // Each difficulty step cuts 250 ms from the base gap; e.g. difficulty 1 gives 450 ms
            // plus the random part.
            l.countdown = 700 - 250 * difficulty + Rand.nextInt(800);
        }

        //=====================================================================
        // Motion update for vehicles
        //=====================================================================

        int j;

        // A vehicle brakes if its lane is red and it is within 80 units before the stop point 40
        // units short of the lane's reference coordinate, or if it is within 80 units of the
        // 80-unit spacing behind the vehicle ahead; otherwise it accelerates.
        for (i = 0; i < l.lanes.length; i++) {
            Lane lane = l.lanes[i];

            if (lane.vehicles.isEmpty()) {
                continue;
            }

            for (j = 0; j < lane.vehicles.size(); j++) {
                Vehicle v;

                // lane.current is scratch state that the removal and collision passes below reuse.
                lane.current = lane.vehicles.elementAt(j);
                v = lane.current;
                // Crashed vehicles stay where they are but still hold back the vehicles behind
                // them through the ahead checks.
                if (v.crashed) {
                    continue;
                }


                switch (v.direction) {
                    case 0:
                        // Direction 0 moves up the screen; e.g. with lane.y 480, a vehicle at y
                        // 550 is past 520 and 30 units from it, so it slows while the lane is red.
                        if (!v.lane.active && v.lane.y + 40 < v.y && v.y - v.lane.y - 40 < 80) {
                            v.slowDown(ms);
                        } else if (v.ahead != null && v.ahead.y + 80 < v.y && v.y - v.ahead.y - 80 < 80) {
                            v.slowDown(ms);
                        } else {
                            v.speedUp(ms);
                        }
                        // speed is in units per second, scaled by the elapsed milliseconds; e.g.
                        // speed 200 over 50 ms moves 10 units.
                        v.y -= v.speed * ms / 1000f;
                        break;
                    case 1:
                        // Direction 1 moves right, 2 moves down and 3 moves left, each applying
                        // the same stop-zone and following-gap tests on its own axis.
                        if (!v.lane.active && v.lane.x - 40 > v.x && v.lane.x - 40 - v.x < 80) {
                            v.slowDown(ms);
                        } else if (v.ahead != null && v.ahead.x - 80 > v.x && v.ahead.x - 80 - v.x < 80) {
                            v.slowDown(ms);
                        } else {
                            v.speedUp(ms);
                        }
                        v.x += v.speed * ms / 1000f;
                        break;
                    case 2:
                        if (!v.lane.active && v.lane.y - 40 > v.y && v.lane.y - 40 - v.y < 80) {
                            v.slowDown(ms);
                        } else if (v.ahead != null && v.ahead.y - 80 > v.y && v.ahead.y - 80 - v.y < 80) {
                            v.slowDown(ms);
                        } else {
                            v.speedUp(ms);
                        }
                        v.y += v.speed * ms / 1000f;
                        break;
                    case 3:
                        if (!v.lane.active && v.lane.x + 40 < v.x && v.x - v.lane.x - 40 < 80) {
                            v.slowDown(ms);
                        } else if (v.ahead != null && v.ahead.x + 80 < v.x && v.x - v.ahead.x - 80 < 80) {
                            v.slowDown(ms);
                        } else {
                            v.speedUp(ms);
                        }
                        v.x -= v.speed * ms / 1000f;
                        break;
                    default:
                        break;
                }
            }

            // remove the leading vehicle once it has left the scene
            lane.current = lane.vehicles.firstElement();
            // Only the front vehicle is tested, so at most one vehicle per lane leaves per tick;
            // the lane is non-empty here because empty lanes were skipped above.
            switch (lane.direction) {
                case 0:
                    if (lane.current.y < -80) {
                        lane.removeFirstVehicle();
                    }
                    break;
                case 1:
                    if (lane.current.x > 480 + 80) {
                        lane.removeFirstVehicle();
                    }
                    break;
                case 2:
                    if (lane.current.y > 800 + 80) {
                        lane.removeFirstVehicle();
                    }
                    break;
                case 3:
                    if (lane.current.x < -80) {
                        lane.removeFirstVehicle();
                    }
                    break;
                default:
                    break;
            }

            // The new front vehicle has nothing left to follow, so clearing ahead stops it braking
            // for the vehicle just removed.
            if (!lane.vehicles.isEmpty()) {
                lane.vehicles.firstElement().ahead = null;
            }
        }

        //=====================================================================
        // Update traffic lights
        //=====================================================================
        TrafficLight tl;
        Lane lane;

        // A red light with vehicles in its lane counts down from 10000 ms and turns itself green
        // once the timer drops below zero; a green light or an empty lane holds the timer at
        // 10000, and render uses the same timer to blink the last 2 seconds.
        for (i = 0; i < l.signals.length; i++) {
            if (l.signals[i] == null) {
                continue;
            }

            tl = l.signals[i];
            lane = tl.lane;

            if (tl.green || lane.vehicles.isEmpty()) {
                tl.timer = 10000;
            } else {
                tl.timer -= ms;
                if (tl.timer < 0) {
                    tl.toggle();
                }
            }
        }

        //=====================================================================
        // Check for collisions
        //=====================================================================

        outer:
        for (i = 0; i < l.lanes.length; i++) {
            for (j = i + 1; j < l.lanes.length; j++) {
                Lane lane1 = l.lanes[i];
                Lane lane2 = l.lanes[j];

                boolean collision = false;

                // Only perpendicular lanes can cross: directions 0 and 2 are vertical and 1 and 3
                // horizontal, so lanes of equal parity are skipped.
                if (lane1.direction % 2 != lane2.direction % 2) {    //lanes go in directions perpendicular to each other
                    inner1:
                    for (int k = 0; k < lane1.vehicles.size(); k++) {
                        lane1.current = lane1.vehicles.elementAt(k);

                        // Vehicles are ordered front to back, so once one has not reached the
                        // point 40 units short of the crossing, none behind it has either and the
                        // scan stops.
                        switch (lane1.direction) {
                            case 0:
                                if (lane1.y + 40 < lane1.current.y) {
                                    break inner1;
                                }
                                break;
                            case 1:
                                if (lane1.x - 40 > lane1.current.x) {
                                    break inner1;
                                }
                                break;
                            case 2:
                                if (lane1.y - 40 > lane1.current.y) {
                                    break inner1;
                                }
                                break;
                            case 3:
                                if (lane1.x + 40 < lane1.current.x) {
                                    break inner1;
                                }
                                break;
                            default:
                                break;
                        }

                        inner2:
                        for (int m = 0; m < lane2.vehicles.size(); m++) {
                            lane2.current = lane2.vehicles.elementAt(m);

                            switch (lane2.direction) {
                                case 0:
                                    if (lane2.y + 40 < lane2.current.y) {
                                        break inner2;
                                    }
                                    break;

                                case 1:
                                    if (lane2.x - 40 > lane2.current.x) {
                                        break inner2;
                                    }
                                    break;

                                case 2:
                                    if (lane2.y - 40 > lane2.current.y) {
                                        break inner2;
                                    }
                                    break;

                                case 3:
                                    if (lane2.x + 40 < lane2.current.x) {
                                        break inner2;
                                    }
                                    break;

                                default:
                                    break;
                            }

                            // Overlap test on centre positions: both axis distances must be within
                            // half the summed sizes; e.g. widths 40 and 80 overlap horizontally
                            // when the centres are within 60 units.
                            if (Math.abs(lane2.current.x - lane1.current.x) <= (lane2.current.width + lane1.current.width) / 2.0f &&
                                Math.abs(lane2.current.y - lane1.current.y) <= (lane2.current.height + lane1.current.height) / 2.0f) {
                                collision = true;
                                lane1.current.crashed = true;
                                lane2.current.crashed = true;

                                // Only the first collision found in a tick is recorded; the
                                // labelled breaks leave both vehicle loops and then all lane
                                // pairs.
                                break inner1;
                            }
                        }
                    }
                }

                if (collision) {
                    // The delay is set only on the first crash, so later collisions do not push
                    // back the score screen.
                    if (!crashed) {
                        crashed = true;
                        crashDelay = 500;
                        crashLevel = 2;
                    }

                    break outer;
                }
            }
        }

        // Once the 500 ms crash delay runs out, the popup and overlay are cleared and the score
        // screen replaces the game.
        if (running && crashed && crashDelay > 0) {
            crashDelay -= ms;
            if (crashDelay <= 0) {
                crashDelay = 0;
                if (crashLevel > 0) {
                    GameState.setPopup(null);
                    GameState.setOverlay(null);
                    GameState.setScreen(new ScoreScreen());
                }
            }
        }
    }

    //------------------------------------------------------------------------

    public static void renderBackground() {
        if (!running) {
            return;
        }

        // Fills the whole screen, including the letterbox margins around the field.
        Graphics.clear(0x8888ff);
    }

    //------------------------------------------------------------------------

    public static void render() {
        if (!running) {
            return;
        }

        Level l = level;
        // Background first, then vehicles, then lights, so lights and key labels sit on top of
        // traffic.
        Graphics.drawImage(l.background, 0, 0, 0, 0, AppConstants.screenHeight, 1.0f, 1.0f);

        for (int i = 0; i < l.lanes.length; i++) {
            Image[] carImages = l.carImages;
            Lane lane = l.lanes[i];

            for (int j = 0; j < lane.vehicles.size(); j++) {
                Vehicle v = lane.vehicles.elementAt(j);
                // carImages holds four direction images per model, matching the model * 4 +
                // direction layout Level loads.
                Viewport.drawSprite(carImages[v.model * 4 + v.direction], v.x, v.y, v.width, v.height);
            }
        }

        for (int m = 0; m < l.signals.length; m++) {
            if (l.signals[m] == null) {
                continue;
            }

            TrafficLight tl = l.signals[m];

            Image[] imgsGo = l.lightGoImages;
            Image[] imgsStop = l.lightStopImages;

            // In the last 2 seconds before switching itself, a red light alternates go and stop
            // images every 100 ms; e.g. timer 1950 gives 1950 % 200 = 150, which shows the go
            // image.
            if (tl.timer < 2000) {
                Viewport.drawSprite((tl.timer % 200 > 100) ? imgsGo[tl.direction] : imgsStop[tl.direction],
                        tl.x, tl.y, tl.width, tl.height);
            } else {
                Viewport.drawSprite((tl.green) ? imgsGo[tl.direction] : imgsStop[tl.direction],
                        tl.x, tl.y, tl.width, tl.height);
            }

            // Without a touch screen, the key digit that toggles this light is drawn at its screen
            // position, mapped with the same origin and scale as the sprites.
            if (!AppConstants.hasTouchScreen) {
                TextDrawer.drawString(AppConstants.font.convert("" + tl.keyDigit),
                        (int) (Viewport.originX + tl.x * scale), (int) (Viewport.originY + tl.y * scale), 3, 0);
            }
        }
    }
}
