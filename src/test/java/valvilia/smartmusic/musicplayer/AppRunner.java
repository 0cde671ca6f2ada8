package valvilia.smartmusic.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import valvilia.smartmusic.musicplayer.activity.SplashActivity;

/**
 * Drives the app under Robolectric as a user does: starts the launcher activity, follows the
 * activities each screen starts, taps views, lets time pass, and draws screens to PNG files.
 */
public final class AppRunner {
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new java.util.WeakHashMap<>();

    private AppRunner() {}

    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Lets the given time pass on the main thread, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets work on other threads (image loading) finish and post back to the main thread. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(0);
        }
    }

    /** Waits (running the main thread meanwhile) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            idle(0);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The list's row at this position, once the list has laid it out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getChildAt(position) != null);
        return list.getChildAt(position);
    }

    /** The activity that `from` started last, brought up; null if it started none. */
    public static Activity next(Activity from) {
        Intent intent = nextScreen(from);
        if (intent == null) return null;
        return start(intent);
    }

    /** The next screen the context started, passing over permission requests; null if none. */
    public static Intent nextScreen(android.content.Context context) {
        Intent intent;
        do {
            intent = context instanceof Activity ? shadowOf((Activity) context).getNextStartedActivity()
                    : shadowOf((android.app.Application) context).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user leaves the activity and comes back to it. */
    public static void pauseResume(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle(0);
    }

    /** The user leaves the activity for another app: it stays behind, stopped. */
    public static void leave(Activity activity) {
        CONTROLLERS.get(activity).pause().stop();
        idle(0);
    }

    /**
     * Opens the intent as Android does over `top`, the top screen of its task: a singleTop screen
     * of the intent's class gets it as a new intent and comes (back) to the front; else a new one starts.
     */
    public static Activity open(Intent intent, Activity top) throws Exception {
        int mode = top.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if (mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || !top.getComponentName().equals(intent.getComponent())) {
            return start(intent);
        }
        ActivityController<? extends Activity> controller = CONTROLLERS.get(top);
        if (((FragmentActivity) top).getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.CREATED) {
            controller.restart().start().newIntent(intent).resume();
        } else {
            controller.newIntent(intent);
        }
        idle(0);
        return top;
    }

    /** The system recreates the activity (as after recreate()): its state is saved and handed to the new one. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle(0);
        return controller.get();
    }

    /** A tap on the view with this id (in the activity's window). */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceName(id));
        view.performClick();
        idle(0);
    }

    /** Answers the activity's last permission request as the user granting it all. */
    public static void grantRequested(Activity activity) {
        answerRequested(activity, true);
    }

    /** Answers the activity's last permission request: all granted, or all denied. */
    public static void answerRequested(Activity activity, boolean granted) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission request");
        if (granted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? 0 : -1);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(0);
    }

    /** The fragment of the given class shown in the activity, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
        }
        return null;
    }

    /** Draws the activity's window as a user sees it into target/screens/NAME.png. */
    public static File shot(Activity activity, String name) {
        return shot(activity.getWindow(), name);
    }

    /** Draws a window (an activity's or a dialog's) into target/screens/NAME.png. */
    public static File shot(android.view.Window window, String name) {
        settle();
        View root = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
