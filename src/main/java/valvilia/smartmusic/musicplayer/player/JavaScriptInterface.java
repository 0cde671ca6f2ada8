/*
 * Bridge object whose annotated methods the player page calls from script. Each method turns a
 * player callback into an EventBus post, so subscribers receive player events without touching the
 * WebView.
 */
package valvilia.smartmusic.musicplayer.player;

import android.util.Log;
import android.webkit.JavascriptInterface;

import valvilia.smartmusic.musicplayer.bus.StateEvent;
import valvilia.smartmusic.musicplayer.bus.TimeEvent;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptInterface {
    @JavascriptInterface
    public void onCurrentTimeChanged(String currentTime, String duration) {
        EventBus.getDefault().post(new TimeEvent(currentTime, duration));
    }

    @JavascriptInterface
    public void onPlayerError(String error) {
        // Every error code collapses into state "9"; the given code is not passed on.
        EventBus.getDefault().post(new StateEvent("9"));
    }

    @JavascriptInterface
    public void onPlayerReady() {
        Log.d("JavaScriptInterface", "onPlayerReady: ");
        // Readiness is signalled as state "10", outside the player's own state codes.
        EventBus.getDefault().post(new StateEvent("10"));
    }

    @JavascriptInterface
    public void onPlayerStateChanged(String state) {

        // Only the player states -1, 0, 1, 2, 3 and 5 are forwarded, unchanged; any other string
        // is dropped.
        switch (state) {
            case "-1":
                EventBus.getDefault().post(new StateEvent("-1"));
                break;
            case "0":
                EventBus.getDefault().post(new StateEvent("0"));
                break;
            case "1":
                EventBus.getDefault().post(new StateEvent("1"));
                break;
            case "2":
                EventBus.getDefault().post(new StateEvent("2"));
                break;
            case "3":
                EventBus.getDefault().post(new StateEvent("3"));
                break;
            case "5":
                EventBus.getDefault().post(new StateEvent("5"));
                break;
        }

    }
}
