/*
 * Screen that takes a video id from its launching intent, fetches that video's stream info off the
 * main thread, then shows a download dialog fed with the sorted video, audio and subtitle streams.
 * The activity ends with finish() when the id is missing, when the fetch fails, when the dialog
 * throws, and when either dialog callback fires. The companion's startActivity builds the intent
 * this screen reads.
 */
package com.lanlevan.downlib.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.lanlevan.downlib.DownloadToastUtils
import com.lanlevan.downlib.ExtractorHelper
import com.lanlevan.downlib.ListHelper
import com.lanlevan.downlib.R
import com.lanlevan.downlib.core.ui.DownloadDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream

class DownloadStartAct : AppCompatActivity() {
    private val TAG = "DownloadingAct"
    private var video_id: String? = null
    private var video_thumbnail: String? = null

    /**
     * Held so onDestroy can dispose the fetch; otherwise its callbacks could still reach a
     * destroyed activity.
     */
    private var currentWorker: Disposable? = null
    private var currentInfo: StreamInfo? = null
    private var sortedVideoStreams: List<VideoStream?>? = null
    /**
     * -1 means no stream picked yet; it is replaced by the default resolution index once the info
     * arrives.
     */
    private var selectedVideoStreamIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloading)

        intent?.let {
            video_id = it.getStringExtra("video_id")
            video_thumbnail = it.getStringExtra("video_thumbnail")
        }
        // TextUtils.isEmpty is true for a null or empty id, so a launch without the extra closes
        // at once.
        if (!TextUtils.isEmpty(video_id)) {
            startLoad()
        } else {
            finish()
        }

    }

    fun startLoad() {
        val url = "https://www.youtube.com/watch?v=${video_id}"
        L.d(TAG, "startLoad id =  ${video_id}")

        // The fetch runs on the io scheduler and results come back on the main thread, since
        // success shows a fragment and failure shows a toast.
        currentWorker = ExtractorHelper.getStreamInfo(
            0,
            url,
            true
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           // Info must be stored before openDownloadDialog, which reads it and
                           // returns early when it is null.
                           currentInfo = it
                           openDownloadDialog()
                           L.d(TAG, "download success =  ${video_id}")
                       }, {
                           DownloadToastUtils.showToast(
                               this,
                               "Sorry unexpected error happens , please try it later or update to the latest version."
                           )
                           // After the toast the activity closes rather than staying on an empty
                           // screen.
                           finish()
                           L.d(TAG, "download error =  ${video_id}")
                       })

    }

    fun openDownloadDialog() {
        if (currentInfo == null) {
            return
        }
        // Merges muxed and video-only streams into one ordered list; the default index below is a
        // position in this list, so both must come from the same list.
        sortedVideoStreams = ListHelper.getSortedStreamVideosList(
            this,
            this.currentInfo!!.videoStreams,
            this.currentInfo!!.videoOnlyStreams,
            false
        )
        selectedVideoStreamIndex = ListHelper.getDefaultResolutionIndex(this, sortedVideoStreams)
        try {
            val downloadDialog = DownloadDialog.newInstance(currentInfo)
            // Both outcomes finish the activity, so it lives only as long as the dialog.
            downloadDialog.setOnDialogCallback(object : IDownloadCallBack {
                override fun onOkay() {
                    finish()
                }

                override fun onBack() {
                    finish()
                }
            })
            downloadDialog.setVideoStreams(sortedVideoStreams)
            downloadDialog.setAudioStreams(this.currentInfo!!.audioStreams)
            downloadDialog.setSelectedVideoStream(selectedVideoStreamIndex)
            downloadDialog.setSubtitleStreams(this.currentInfo!!.subtitles)
            downloadDialog.show(supportFragmentManager, "downloadDialog")
        } catch (e: Exception) {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        currentWorker?.dispose()
    }


    companion object {
        /**
         * Extra keys must match those read in onCreate; a null id is accepted here but makes the
         * activity finish right away.
         */
        fun startActivity(context: Context, video_id: String?, video_thumbnail: String?) {
            Intent(context, DownloadStartAct::class.java).apply {
                putExtra("video_id", video_id)
                putExtra("video_thumbnail", video_thumbnail)
            }.let {
                context.startActivity(it)
            }
        }
    }


}
