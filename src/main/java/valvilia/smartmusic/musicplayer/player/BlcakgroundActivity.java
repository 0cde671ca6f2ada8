/*
 * Full-screen activity that dims its own window to near-minimum brightness and closes on the first
 * touch or on a PowerEvent from EventBus. It reads the system brightness when created and applies
 * that value back to the window when stopped.
 */
package valvilia.smartmusic.musicplayer.player;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.bus.PowerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlcakgroundActivity extends BaseActivity {

    private LinearLayout ll_all;
    private int curbright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and unregistered in onDestroy, so PowerEvents reach closePower
        // for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blcakground);
        setRootPadding();
        ll_all = findViewById(R.id.ll_all);
        curbright = getSystemBrightness();
        // 2 maps to 2/255, about 0.008 of full window brightness.
        changeAppBrightness(2);
        ll_all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePower(new PowerEvent());
                // Returning false leaves the touch unconsumed; the close has already been
                // requested.
                return false;
            }
        });

    }

    public  void changeAppBrightness(int brightness) {
        Window mywindow = getWindow();

        WindowManager.LayoutParams params = mywindow.getAttributes();
        if (brightness == -1) {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Input is on the 0–255 system scale. -1 removes the override, 0 or below clamps to
            // 1/255, and 128 gives about 0.50.
            params.screenBrightness = brightness <= 0 ? 1f / 255f : brightness / 255f;
        }
        mywindow.setAttributes(params);
    }

    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            // If the setting is missing the value stays 0, so onStop later applies 1/255.
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    @Override
    protected void onStop() {
        super.onStop();
        changeAppBrightness(curbright);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePower(final PowerEvent powerEvent) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
