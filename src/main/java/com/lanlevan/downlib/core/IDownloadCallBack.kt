/*
 * Listener through which the download dialog's host learns confirm or back.
 */
package com.lanlevan.downlib.core

interface IDownloadCallBack {
    fun onOkay()
    fun onBack()
}
