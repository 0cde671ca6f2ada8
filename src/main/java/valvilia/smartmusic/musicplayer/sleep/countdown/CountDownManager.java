package valvilia.smartmusic.musicplayer.sleep.countdown;

import android.os.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountFinish;
import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountdownEvent;
import valvilia.smartmusic.musicplayer.sleep.countdown.event.TimeStopEvent;

/**
 * The sleep timer: counts down, posting the time left at every tick (CountdownEvent); at its end
 * it posts CountFinish and TimeStopEvent, which stops the music.
 */
public final class CountDownManager {
    public static boolean isRunning;
    /** The time left in ms while running, else null. */
    public static Long millis;
    private static CountDownTimer timer;

    private CountDownManager() {
    }

    public static Long getMillis() {
        return millis;
    }

    public static void startCountDown(long totalMillis, long intervalMillis) {
        cancelCountDown();
        isRunning = true;
        millis = totalMillis;
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                millis = millisUntilFinished;
                EventBus.getDefault().post(new CountdownEvent(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                isRunning = false;
                millis = null;
                timer = null;
                EventBus.getDefault().post(new CountFinish());
                EventBus.getDefault().post(new TimeStopEvent());
            }
        };
        timer.start();
    }

    public static void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isRunning = false;
        millis = null;
    }
}
