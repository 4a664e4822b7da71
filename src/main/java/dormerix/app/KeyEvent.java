package dormerix.app;

/** A key (type 1 pressed, 2 released) or, for the engine, a pointer event at x, y. */
public final class KeyEvent {
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    public final int type;
    public final int code;
    public final int x;
    public final int y;

    public KeyEvent(int type, int code, int x, int y) {
        this.type = type;
        this.code = code;
        this.x = x;
        this.y = y;
    }
}
