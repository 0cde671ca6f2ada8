/*
 * Shows an about screen: it loads the layout, installs the toolbar as the action bar with an up
 * arrow, and writes the app version, prefixed with "V", into the version text.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.util.Utils;

public class AboutusActivity extends BaseActivity {
    private Toolbar about_toolbar;
    Toolbar mAboutToolbar;
    LinearLayout mLlProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setRootPadding();
        // about_toolbar and mAboutToolbar both end up pointing at the same toolbar view.
        about_toolbar = findViewById(R.id.about_toolbar);
        about_toolbar.setNavigationIcon(R.drawable.g1);
        mAboutToolbar = findViewById(R.id.about_toolbar);
        TextView version=findViewById(R.id.version);
        mLlProgress=findViewById(R.id.ll_progress);
        setSupportActionBar(about_toolbar);
        // This works only after setSupportActionBar, because getSupportActionBar reads the toolbar
        // installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        version.setText( "V" + Utils.getVersion(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and finishing returns to the previous screen;
        // the item is still passed to the superclass either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
