/*
 * Loads the bundled privacy policy page into a `WebView` under a toolbar whose navigation arrow
 * closes the screen.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvilia.smartmusic.musicplayer.R;

/**
 * Shows the privacy policy (asset privacy.html) under a toolbar whose back arrow closes it.
 */
public class PrivacyActivity extends BaseActivity {
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setRootPadding();
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(R.string.privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is set after `setSupportActionBar`, which installs its own navigation listener.
        // Setting it here replaces that listener, so the arrow finishes the activity directly.
        mToolBar.setNavigationOnClickListener(v -> finish());
        mWebView.loadUrl(PRIVACY_URL);
    }
}
