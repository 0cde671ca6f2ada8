/*
 * Static holders for screen, status bar and navigation bar sizes, shared process-wide.
 */
package valvilia.smartmusic.musicplayer.player;

public abstract class ScreenSize {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int STATUS_BAR_HEIGHT;
    public static int NAVIGATION_HEIGHT;
}
