/*
 * Shows a song's title and action rows in a bottom dialog; each row acts on the song read from the
 * arguments and then dismisses. Queue, folder and share are handled here or through SongActions.
 * Delete is shown only when canDelete was set and is passed to whichever host implements Listener.
 */
package valvilia.smartmusic.musicplayer.dialog

import android.os.Bundle
import android.view.View
import valvilia.smartmusic.musicplayer.databinding.DialogBottomMoreBinding
import valvilia.smartmusic.musicplayer.module.MusicBean
import valvilia.smartmusic.musicplayer.player.QueueLab

/**
 * A song's actions in a list: add to the play queue, add to a folder, share, and (in a folder)
 * delete, which the host (parent fragment or activity) carries out as a Listener.
 */
class BottomMoreDialog : BaseBottomDialog<DialogBottomMoreBinding>(DialogBottomMoreBinding::inflate) {
    interface Listener {
        fun onDeleteClick(video: MusicBean)
    }

    override fun initView() {
        // Arguments come only from newInstance; a dialog created any other way has no song and
        // throws here.
        val video: MusicBean = requireArguments().getParcelable(ARG_VIDEO)!!
        binding.tvSongTitle.text = video.title
        binding.tvDelete.visibility = if (requireArguments().getBoolean(ARG_DELETE)) View.VISIBLE else View.GONE
        binding.tvAddQueue.setOnClickListener {
            QueueLab.getQueueLab().addMusicToQueue(video)
            dismiss()
        }
        binding.tvAddFolder.setOnClickListener {
            SongActions.addToFolder(requireActivity(), video)
            dismiss()
        }
        binding.tvShare.setOnClickListener {
            SongActions.share(requireActivity(), video)
            dismiss()
        }
        // If a parent fragment exists, only it is asked, not the activity; when the asked host is
        // not a Listener, the tap just dismisses.
        binding.tvDelete.setOnClickListener {
            ((parentFragment ?: activity) as? Listener)?.onDeleteClick(video)
            dismiss()
        }
    }

    companion object {
        private const val ARG_VIDEO = "video"
        private const val ARG_DELETE = "delete"

        @JvmStatic
        fun newInstance(video: MusicBean, canDelete: Boolean) = BottomMoreDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_VIDEO, video)
                putBoolean(ARG_DELETE, canDelete)
            }
        }
    }
}
