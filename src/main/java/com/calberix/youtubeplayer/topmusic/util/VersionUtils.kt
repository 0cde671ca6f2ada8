/*
 * Version checks that compare the running device's SDK level against fixed Android release codes,
 * each returning true on that release or any later one.
 */
package com.calberix.youtubeplayer.topmusic.util

import android.os.Build

object VersionUtils {
    /**
     * API>=23
     */
    fun hasMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * API>=24
     */
    fun hasNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * API>=30
     */
    @JvmStatic
    fun hasR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * API>=33
     */
    @JvmStatic
    fun hasT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
