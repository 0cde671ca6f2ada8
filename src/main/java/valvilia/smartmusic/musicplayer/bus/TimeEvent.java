/*
 * Keeps the times as the strings the page reported and parses them to ints only when read.
 */
package valvilia.smartmusic.musicplayer.bus;

/**
 * The web player's position and the video's length, in whole seconds.
 */

public class TimeEvent {

    private String current, total;
    public TimeEvent(String current, String total) {
        this.current = current;
        this.total = total;
    }

    /**
     * A value that is not a whole number, such as "12.5" or null, prints its stack trace and reads
     * as 0.
     */
    public int getCurrent() {
        try {
            return Integer.parseInt(current);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getTotal() {
        try {
            return Integer.parseInt(total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
