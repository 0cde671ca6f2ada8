/*
 * Callbacks an AdMob ad reports: loaded, failed, closed and clicked.
 */
package com.example.lib_ads.admob

interface AdmobListener {
    fun success()
    fun failed()
    fun onAdClosed()
    fun onAdClicked()
}
