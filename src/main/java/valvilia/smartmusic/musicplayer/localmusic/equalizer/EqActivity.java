/*
 * Shows a screen hosting an EqualizerFragment. onCreate reads the audio session ID from the shared
 * LocalQueueLab and resolves the theme's skin_startColor attribute as an accent color. It then
 * builds the fragment with both values through its builder and places it in the eqFrame container.
 * The session ID is read only once, at creation time.
 */
package valvilia.smartmusic.musicplayer.localmusic.equalizer;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.FragmentTransaction;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalQueueLab;
import valvilia.smartmusic.musicplayer.view.ViewUtil;

/**
 * Purpose: Show equalizer
 */

public class EqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq);
        ViewUtil.setWindowTranslucentStatus(this);
        // The equalizer is built for whatever session ID the queue reports at this moment, so the
        // fragment does not follow later session changes.
        int sessionId = LocalQueueLab.getQueueLab().getSessionID();
        TypedValue colorAttr = new TypedValue();
        Resources.Theme theme = getTheme();
        // Passing true follows attribute references to their final value, so colorAttr.data holds
        // the resolved color instead of a reference.
        theme.resolveAttribute(R.attr.skin_startColor, colorAttr, true);
        int accentColor = colorAttr.data;
        EqualizerFragment.Builder builder = EqualizerFragment.newBuilder();
        builder.setAccentColor(accentColor);
        builder.setAudioSessionId(sessionId);
        EqualizerFragment equalizerFragment = builder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in eqFrame before adding the new one, so a
        // recreated activity does not stack a second equalizer.
        transaction.replace(R.id.eqFrame, equalizerFragment);
        // commit schedules the transaction to run later, not immediately.
        transaction.commit();

    }
}
