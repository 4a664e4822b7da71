package dormerix.core;

import dormerix.app.KeyEvent;

/** The game engine as the application drives it. */
public abstract class EngineBase {
    public abstract int init();

    public abstract int reset();

    public abstract int loadStep(String fileName);

    public abstract int startGame();

    public abstract void onTick(long ms);

    public abstract void onRender();

    public abstract void onPointer(KeyEvent event);
}
