/*
 * Builds javascript: URLs that call the player page's own functions, for WebPlayer.loadJS to run;
 * each method only formats a string.
 */
package valvilia.smartmusic.musicplayer.player;

/**
 * Calls of the player page's own functions (see ConstantStrings), for WebPlayer.loadJS.
 */
public final class JavaScript {
    private JavaScript() {
    }

    public static String playVideo() {
        return "javascript:playVideo()";
    }

    public static String pauseVideo() {
        return "javascript:pauseVideo()";
    }

    public static String seekTo(int seconds) {
        return "javascript:seekTo(" + seconds + ")";
    }

    /**
     * The id goes between single quotes as a string literal and the seconds as a number, so
     * loadVideoAtTime("abc", 30) gives javascript:loadVideoAtTime('abc',30).
     */
    public static String loadVideoAtTime(String videoId, int seconds) {
        return "javascript:loadVideoAtTime('" + videoId + "'," + seconds + ")";
    }

    /**
     * The boolean is written out as the literal true or false.
     */
    public static String setQuality(int width, boolean highQuality) {
        return "javascript:setQuality(" + width + "," + highQuality + ")";
    }

    public static String releasePlayer() {
        return "javascript:releasePlayer()";
    }
}
