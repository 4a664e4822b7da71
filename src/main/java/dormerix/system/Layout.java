package dormerix.system;

/** Where the text panels stand on the screen. */
public final class Layout {
    public static final int margin = 10;
    public static final int top = 40;
    public static final int panelHeight = 240;
}
