/*
 * Holds integer identifiers for XML resources, namely the allowed media browser caller list and
 * the preference screens, each set once in the static initializer.
 */
package code.name.monkey.retromusic;

public abstract class R$xml {
    public static final int allowed_media_browser_callers;
    public static final int pref_advanced;
    public static final int pref_audio;
    public static final int pref_general;
    public static final int pref_images;
    public static final int pref_notification;
    public static final int pref_now_playing_screen;
    public static final int pref_ui;

    static {
        allowed_media_browser_callers = 2132213761;
        // Each pref_ entry identifies one preference screen's XML resource.
        pref_advanced = 2132213780;
        pref_audio = 2132213781;
        pref_general = 2132213782;
        pref_images = 2132213783;
        pref_notification = 2132213784;
        pref_now_playing_screen = 2132213785;
        pref_ui = 2132213786;
    }
}
