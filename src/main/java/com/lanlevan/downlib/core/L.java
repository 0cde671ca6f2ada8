package com.lanlevan.downlib.core;

import android.util.Log;

/** The download module's debug log. */
public final class L {
    private L() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
