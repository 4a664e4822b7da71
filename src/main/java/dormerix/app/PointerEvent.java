/*
 * A pointer press (pressed true) or release at canvas pixel x, y.
 */
package dormerix.app;

public final class PointerEvent {
    public final boolean pressed;
    public final int x;
    public final int y;

    public PointerEvent(boolean pressed, int x, int y) {
        this.pressed = pressed;
        this.x = x;
        this.y = y;
    }
}
