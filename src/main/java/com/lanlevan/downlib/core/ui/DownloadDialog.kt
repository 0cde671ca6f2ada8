/*
 * Offers one download for a StreamInfo, choosing its kind, its stream and the file name.
 * newInstance stores the info, and the setters store the stream lists, the callback and the
 * preferred video index; all must run before the dialog is shown. onCreateDialog maps each kind's
 * radio button to its list, disables kinds with no streams and refills the spinner whenever the
 * kind changes. OK starts a DownloadMission with a cleaned file name and tells the callback;
 * cancelling tells it as well.
 */
package com.lanlevan.downlib.core.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import com.lanlevan.downlib.R
import com.lanlevan.downlib.core.DownloadMission
import com.lanlevan.downlib.core.IDownloadCallBack

import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.SubtitlesStream
import org.schabi.newpipe.extractor.stream.VideoStream

import java.io.File

/**
 * The user picks video, audio or subtitles, one stream of that kind and the file name; OK starts
 * the download into the folder of the video or audio folder setting (subtitles go with videos).
 * It holds its streams in fields only, so one restored after the process died closes itself.
 */
class DownloadDialog : DialogFragment() {
    private var info: StreamInfo? = null
    private var callback: IDownloadCallBack? = null
    /**
     * Typed nullable, yet every element must be non-null, since label and the OK handler use !! on
     * them.
     */
    private var videoStreams: List<VideoStream?> = emptyList()
    private var audioStreams: List<AudioStream> = emptyList()
    private var subtitleStreams: List<SubtitlesStream> = emptyList()
    /**
     * Spinner position used when the video kind is shown; the other kinds start at 0.
     */
    private var selectedVideoStream = 0

    fun setOnDialogCallback(callback: IDownloadCallBack) { this.callback = callback }
    fun setVideoStreams(streams: List<VideoStream?>?) { videoStreams = streams.orEmpty() }
    fun setAudioStreams(streams: List<AudioStream>?) { audioStreams = streams.orEmpty() }
    fun setSubtitleStreams(streams: List<SubtitlesStream>?) { subtitleStreams = streams.orEmpty() }
    fun setSelectedVideoStream(index: Int) { selectedVideoStream = index }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (info == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored dialog that dismisses itself still reaches here and gets a plain Dialog
        // without the view.
        val info = info ?: return super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_download, null)
        val name = view.findViewById<EditText>(R.id.dl_name)
        val kind = view.findViewById<RadioGroup>(R.id.dl_kind)
        val spinner = view.findViewById<Spinner>(R.id.dl_streams)
        val lists = mapOf(R.id.dl_video to videoStreams, R.id.dl_audio to audioStreams, R.id.dl_subtitles to subtitleStreams)
        // A kind whose list is empty cannot be checked by the user.
        lists.forEach { (id, streams) -> view.findViewById<View>(id).isEnabled = streams.isNotEmpty() }
        name.setText(info.name)
        // Each kind change builds a new adapter from that kind's list, so a spinner position
        // indexes lists.getValue(id) directly.
        kind.setOnCheckedChangeListener { _, id ->
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                lists.getValue(id).map { label(it!!) })
            spinner.setSelection(if (id == R.id.dl_video) selectedVideoStream else 0)
        }
        // Checking fires the listener above, so the spinner is filled before the dialog shows.
        // With no video streams audio is checked, even when the audio list is empty as well.
        kind.check(if (videoStreams.isEmpty()) R.id.dl_audio else R.id.dl_video)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.download_dialog_title)
            .setView(view)
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.onBack() }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val stream = lists.getValue(kind.checkedRadioButtonId)[spinner.selectedItemPosition]!!
                // Subtitles are not AudioStream, so they go to the video folder setting.
                val folder = if (stream is AudioStream) R.string.download_path_audio_key else R.string.download_path_video_key
                // An unset setting gives null, and File(null, name) then holds just the bare
                // relative name.
                val dir = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(getString(folder), null)
                // A blank name falls back to the title, and the characters \ / : * ? " < > |
                // become _, e.g. "AC/DC: Live" becomes "AC_DC_ Live".
                val fileName = name.text.toString().ifBlank { info.name }.replace(Regex("[\\\\/:*?\"<>|]"), "_")
                // The extension is the format's suffix, e.g. "Song" with suffix m4a gives
                // Song.m4a.
                DownloadMission.start(stream.url, File(dir, fileName + "." + stream.format.suffix))
                callback?.onOkay()
            }
            .create()
    }

    /**
     * Back or a tap outside reports onBack like the cancel button; a dismiss from code does not.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onBack()
    }

    /**
     * Spinner text per stream; anything neither video nor audio is taken as subtitles and shown as
     * its language tag, then its format name.
     */
    private fun label(stream: Stream): String = when (stream) {
        is VideoStream -> getString(if (stream.isVideoOnly) R.string.download_video_only else R.string.download_video_stream,
            stream.resolution, stream.format.getName())
        is AudioStream -> getString(R.string.download_audio_stream, stream.averageBitrate, stream.format.getName())
        else -> "${(stream as SubtitlesStream).languageTag} ${stream.format.getName()}"
    }

    companion object {
        /**
         * A null info gives a dialog that dismisses itself in onCreate.
         */
        fun newInstance(info: StreamInfo?) = DownloadDialog().apply { this.info = info }
    }
}
