package com.lanlevan.downlib;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; on the application context, so they outlast an activity that finishes at once. */
public final class DownloadToastUtils {
    private DownloadToastUtils() {}

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
