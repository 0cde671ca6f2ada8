/*
 * Callbacks through which the native ad loaders report load results and user actions.
 */
package valvilia.smartmusic.musicplayer.admediation;

public interface AmListener {
    void success();

    void failed();

    void onAdClicked();

    void onAdClosed();
}
