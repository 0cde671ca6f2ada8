/*
 * Checks whether the running device is on Android 12 or newer.
 */
package com.lanlevan.downlib.utils

import android.os.Build

object AVersionUtils {
    /**
     * API>=31
     */
    fun hasS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
