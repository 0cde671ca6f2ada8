/*
 * Wraps a WebView that plays songs through an HTML player page loaded from ConstantStrings.
 * Callers drive playback by passing JavaScript strings to loadJS, and the page can call back
 * through the bridge named "javascriptInterface". onDestroy detaches and releases the view.
 */
package valvilia.smartmusic.musicplayer.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.lib_ads.AppUtils;

import valvilia.smartmusic.musicplayer.net.WebHosts;

public class WebPlayer {
    private WebView player;

    public WebPlayer(Context context) {

        // The application context keeps the WebView from holding on to the activity that created
        // the player.
        player = new WebView(context.getApplicationContext());
        initPlayer();
    }

    /**
     * JavaScript and the bridge are set up before the page loads, so the page can use them as soon
     * as it runs.
     */
    public void initPlayer() {
        player.getSettings().setJavaScriptEnabled(true);
        // Only a debuggable build lets the page and its bridge be inspected.
        WebView.setWebContentsDebuggingEnabled(AppUtils.INSTANCE.isDebug());

        player.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        player.setWebChromeClient(new WebChromeClient());

        // Lets media start from script calls without a tap on the page.
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0");
        player.addJavascriptInterface(new JavaScriptInterface(), "javascriptInterface");

        player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                Log.d("WebPlayer", "onPageFinished: ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("WebPlayer", "onReceivedError: --->" + description);
            }

        });

        // The page comes from a local string, but the base URL from WebHosts.url gives it that
        // origin for its scripts and relative links.
        player.loadDataWithBaseURL
                (WebHosts.url("https://www.youtube.com/player_api")
                        , ConstantStrings.getVideoHTML()
                        , "text/html"
                        , "UTF-8"
                        , null);

    }

    /**
     * The string goes to loadUrl, so it must be a form WebView accepts there, such as a
     * javascript: URL.
     */
    public void loadJS(String js) {
        if (player != null) {
            player.loadUrl(js);
        }
    }

    public void onDestroy() {
        if (player != null) {
            // The view is removed from any container before destroy, so no layout keeps a
            // destroyed WebView.
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            player.destroy();
        }
    }

    public WebView getPlayer() {
        return player;
    }
}
