package com.example.lib_ads

import android.content.Context

/**
 * The ad library's preferences: premium (set from the subscription check) and the ad network
 * switch (AppLovin MAX instead of AdMob when true).
 */
object SuperAdSp {
    private val sp
        get() = AdsAppContext.context.getSharedPreferences("lib_ads_sp", Context.MODE_PRIVATE)

    fun isPremium(): Boolean = sp.getBoolean("is_premium", false)

    fun setPremium(premium: Boolean) {
        sp.edit().putBoolean("is_premium", premium).apply()
    }

    fun getIfRemove(): Boolean = sp.getBoolean("if_remove", false)
}
