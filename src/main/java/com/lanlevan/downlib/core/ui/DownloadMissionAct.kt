/*
 * Lists download missions and finished downloads, refreshing while any mission is still running.
 * The activity only puts the title and back button on the toolbar. The fragment keeps one `rows`
 * list that its adapter also holds. A `refresh` runnable clears and refills that list in place:
 * first a snapshot of `DownloadMission.MISSIONS`, then the files in the folders stored under the
 * video and audio path preferences. While any mission in the snapshot has not failed, the runnable
 * posts itself again every 500 ms. `onResume` starts that loop and `onPause` removes it.
 */
package com.lanlevan.downlib.core.ui

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.lanlevan.downlib.R
import com.lanlevan.downlib.core.DownloadMission
import com.lanlevan.downlib.databinding.ActivityDownloaderBinding
import com.lanlevan.downlib.databinding.ToolbarLayoutBinding

import java.io.File

/** The downloads: this process's running and failed missions, then the files in the download folders. */
class DownloadMissionAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDownloaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar binding is attached to the first child of the toolbar container, so that
        // child must be the included toolbar layout.
        val bar = ToolbarLayoutBinding.bind(binding.toolbar.getChildAt(0))
        bar.tvCenterTitle.setText(R.string.download_missions_title)
        bar.llBack.setOnClickListener { finish() }
    }

    /** The list in the activity's frame; it refreshes twice a second while a mission runs. */
    class MissionListFragment : Fragment() {
        /**
         * The adapter is built over this same list, so it must be cleared and refilled in place,
         * never replaced, for `notifyDataSetChanged` to show new rows.
         */
        private val rows = ArrayList<Pair<String, String>>()
        private lateinit var list: ListView
        private val refresh = object : Runnable {
            override fun run() {
                // Missions first: one that ends meanwhile has renamed its file before leaving the list.
                val missions = DownloadMission.MISSIONS.toList()
                rows.clear()
                // Each mission row pairs the target file's name with a status line from `status`.
                missions.forEach { rows += it.file.name to status(it) }
                val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                // Unset paths are dropped, and `distinct` keeps a folder's files from being listed
                // twice when video and audio share it. Partial `.part` files and any file that a
                // mission in the snapshot targets are skipped, so that file appears only as a
                // mission. The rest are sorted newest first.
                listOf(R.string.download_path_video_key, R.string.download_path_audio_key)
                    .mapNotNull { prefs.getString(getString(it), null) }.distinct()
                    .flatMap { File(it).listFiles().orEmpty().filter { f -> !f.name.endsWith(".part") && missions.none { m -> m.file == f } } }
                    .sortedByDescending { it.lastModified() }
                    .forEach { rows += it.name to Formatter.formatShortFileSize(context, it.length()) }
                (list.adapter as ArrayAdapter<*>).notifyDataSetChanged()
                // Reposting stops when the list is empty or every mission has failed; the next
                // `onResume` restarts it.
                if (missions.any { !it.failed }) list.postDelayed(this, 500)
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // `refresh` reads `list`, so `onResume` relies on `onCreateView` having run first,
            // which the fragment lifecycle ensures.
            list = ListView(requireContext())
            list.adapter = object : ArrayAdapter<Pair<String, String>>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
                // The two-line layout is filled by hand, because `ArrayAdapter` alone would only
                // write the pair's `toString()` into `text1`.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    super.getView(position, convertView, parent).apply {
                        findViewById<TextView>(android.R.id.text1).text = rows[position].first
                        findViewById<TextView>(android.R.id.text2).text = rows[position].second
                    }
            }
            return list
        }

        override fun onResume() {
            super.onResume()
            refresh.run()
        }

        override fun onPause() {
            super.onPause()
            // This removes the pending repost, so no refresh touches the views while the fragment
            // is paused.
            list.removeCallbacks(refresh)
        }

        /**
         * Failed missions show the failure text. With a known length, the percentage is `done *
         * 100 / length` cut to a whole number, for example 333 of 1000 bytes gives 33, followed by
         * the total size. With no length above zero, only the bytes received so far are shown.
         */
        private fun status(mission: DownloadMission): String = when {
            mission.failed -> getString(R.string.download_failed)
            mission.length > 0 -> getString(R.string.download_progress, (mission.done * 100 / mission.length).toInt(),
                Formatter.formatShortFileSize(context, mission.length))
            else -> Formatter.formatShortFileSize(context, mission.done)
        }
    }
}
