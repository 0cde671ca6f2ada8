package com.example.lib_ads

import android.content.pm.ApplicationInfo

object AppUtils {
    /**
     * True in a debuggable build, once syncIsDebug has run.
     */
    var isDebug = false
        private set

    fun syncIsDebug(info: ApplicationInfo) {
        isDebug = info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
