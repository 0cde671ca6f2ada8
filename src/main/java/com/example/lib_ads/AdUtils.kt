package com.example.lib_ads

import valvilia.smartmusic.musicplayer.admediation.AdUtil

object AdUtils {
    /**
     * True with the given chance in percent (100 = always).
     */
    fun getRandomBoolean(percent: Int): Boolean = AdUtil.randomBoolean(percent)
}
