/*
 * Adapts the static Game to the EngineBase lifecycle: init seeds the random generator, loadStep
 * moves loading forward one stage per call, and startGame shows the game overlay and builds the
 * lanes. onTick, onRender and onPointer then forward frames and taps into Game. loadStep must
 * reach stage 4 before startGame, because resetLevel needs the Level created in stage 3.
 */
package dormerix.gameplay;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.Logger;
import dormerix.app.Rand;
import dormerix.core.EngineBase;
import dormerix.screens.GameScreen;
import dormerix.ui.GameState;
import dormerix.system.Resources;
import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine extends EngineBase {
    private DataInputStream stream = null;
    private int loadState = 0;

    public final int init() {
        GameSetup.init();

        Rand.init();
        // Seeding from the clock makes lane choices and spawn gaps differ between runs.
        Rand.setSeed((int) System.currentTimeMillis() % 1000);
        
        return 1;
    }

    public final int reset() {
        stream = null;
        loadState = 0;
        return 1;
    }

    public final int loadStep(String fileName) {
        try {
            // Stage 0 opens the resource, and a missing stream returns 0 yet still moves to stage
            // 1; layout is computed in stage 2 before the level is built in stage 3, and calls
            // after stage 4 return 1 and do nothing.
            if (loadState == 0) {
                InputStream stream = Resources.open(fileName);
                if (stream == null) {
                    loadState = 1;
                    return 0;
                }

                this.stream = new DataInputStream(stream);
                loadState = 1;
            } else if (loadState == 1) {
                loadState = 2;
            } else if (loadState == 2) {
                Game.updateLayout();
                loadState = 3;
            } else if (loadState == 3) {
                Game.startLevel();
                loadState = 4;
            }

            return 1;
        } catch (Exception e) {
            // loadState is left unchanged, so the next call retries the stage that failed.
            Logger.log(16, "Engine " + fileName + " loading error!!!");
            return 0;
        }
    }

    public final int startGame() {
        GameState.setOverlay(new GameScreen());
        Game.resetLevel();
        AppConstants.resetTimer();
        return 1;
    }

    public final void onTick(long delta) {
        Game.update((int) delta);
    }

    public final void onRender() {
        Game.renderBackground();
        Game.render();
    }

    /**
     * Converts a screen point into logical units by undoing the offset and scale from
     * Game.updateLayout; e.g. with scale 1.5 and origin x 120, a tap at x 240 maps to 80.
     */
    public final void onPointer(KeyEvent event) {
        if (!Game.running) {
            return;
        }
        
        try {
            if (event.type == 1) {
                AppConstants.onTouch();
            } else if (event.type == 2) {
                AppConstants.onTouch();
            }
            
            int i, x, y;

            Level l = Game.level;

            if (!Game.crashed) {
                x = (int) ((event.x - Viewport.originX) / Game.scale);
                y = (int) ((event.y - Viewport.originY) / Game.scale);

                // Only type 1 events toggle lights, and only before a crash; a light is hit when
                // the point lies inside its box centred on x, y.
                if (event.type == 1) {
                    for (i = 0; i < l.signals.length; i++) {
                        if (l.signals[i] == null) {
                            continue;
                        }
                        
                        TrafficLight tl = l.signals[i];

                        if (x >= tl.x - tl.width / 2 && x <= tl.x + tl.width / 2 &&
                               y >= tl.y - tl.height / 2 && y <= tl.y + tl.height / 2) {
                            tl.toggle();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(8, "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }

    }

}
