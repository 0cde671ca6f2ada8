/*
 * Shows an equalizer for the audio session and accent colour set through Builder, both passed as
 * fragment arguments. The android.media.audiofx.Equalizer sits in static fields, so every instance
 * of this screen shares one. It is reused for the same session, and released and replaced when the
 * session changes. The switch and each band's slider write straight to that equalizer and save
 * nothing of their own.
 */
package valvilia.smartmusic.musicplayer.localmusic.equalizer;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import valvilia.smartmusic.musicplayer.R;

/**
 * An on/off switch and one slider per band of an android.media.audiofx.Equalizer on the given
 * audio session, tinted with the accent colour.
 */
public class EqualizerFragment extends Fragment {
    /**
     * Kept past this screen, so the sound keeps its setting while the session plays on.
     */
    private static Equalizer sEqualizer;
    /**
     * The session the static equalizer is attached to, compared on each view creation to decide
     * whether to reuse it.
     */
    private static int sSessionId;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_equalizer, container, false);
        int sessionId = getArguments().getInt("session");
        ColorStateList accent = ColorStateList.valueOf(getArguments().getInt("accent"));
        // A new session releases the old equalizer before a new one is made with priority 0, so at
        // most one is held.
        if (sEqualizer == null || sSessionId != sessionId) {
            if (sEqualizer != null) {
                sEqualizer.release();
            }
            sEqualizer = new Equalizer(0, sessionId);
            sSessionId = sessionId;
        }

        SwitchCompat enable = v.findViewById(R.id.eq_switch);
        // Set before the listener is attached, so showing the current state does not write it
        // back.
        enable.setChecked(sEqualizer.getEnabled());
        enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sEqualizer.setEnabled(isChecked);
            }
        });

        // Levels are millibels within the band level range; a slider runs from its lower end.
        LinearLayout bands = v.findViewById(R.id.eq_bands);
        final short min = sEqualizer.getBandLevelRange()[0];
        for (short band = 0; band < sEqualizer.getNumberOfBands(); band++) {
            TextView label = new TextView(getContext());
            // Center frequencies come in milliHertz. Integer division turns 60000 into 60 Hz, and
            // 3600000 into 3600 Hz, which a second division labels "3 kHz".
            int hz = sEqualizer.getCenterFreq(band) / 1000;
            label.setText(hz < 1000 ? hz + " Hz" : hz / 1000 + " kHz");
            SeekBar seekBar = new SeekBar(getContext());
            // Example: a range of -1500 to 1500 gives a max of 3000, and a band at 0 shows
            // progress 1500.
            seekBar.setMax(sEqualizer.getBandLevelRange()[1] - min);
            seekBar.setProgress(sEqualizer.getBandLevel(band) - min);
            seekBar.setProgressTintList(accent);
            seekBar.setThumbTintList(accent);
            final short bandIndex = band;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for any change, from the user or not. With min -1500, progress 1500
                    // writes level 0. The listener is attached after setProgress, so the initial
                    // level is not rewritten.
                    sEqualizer.setBandLevel(bandIndex, (short) (progress + min));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(seekBar);
        }
        return v;
    }

    public static class Builder {
        private int accentColor;
        private int audioSessionId;

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setAudioSessionId(int audioSessionId) {
            this.audioSessionId = audioSessionId;
            return this;
        }

        /**
         * Values left unset stay 0, which makes the accent tint transparent and the session id 0.
         */
        public EqualizerFragment build() {
            Bundle args = new Bundle();
            args.putInt("accent", accentColor);
            args.putInt("session", audioSessionId);
            EqualizerFragment fragment = new EqualizerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
