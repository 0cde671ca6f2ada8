/*
 * Chooses each ad unit id from one of two strings according to IS_DEBUG.
 */
package valvilia.smartmusic.musicplayer.admediation;

public class AdmobConfig {
    /**
     * The ids are computed once when the class initializes, so changing this flag at runtime does
     * not change them.
     */
    public static boolean IS_DEBUG = false;
    public static final String AD_INTERSTITIAL = IS_DEBUG
            ? "ca-app-pub-3940256099942544/1033173712"
            : "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String AD_NATIVE_SPLASH = IS_DEBUG
            ? "ca-app-pub-3940256099942544/2247696110"
            : "YOUR_NATIVE_SPLASH_AD_UNIT_ID";
    public static final String AD_NATIVE_RADIO_PLAYING = IS_DEBUG
            ? "ca-app-pub-3940256099942544/2247696110"
            : "YOUR_NATIVE_RADIO_PLAYING_AD_UNIT_ID";

}
