/*
 * Reuses the bottom-more layout for a song in the player, hiding the queue row. The folder and
 * share rows call SongActions, and delete asks the hosting activity; each row then dismisses.
 */
package valvilia.smartmusic.musicplayer.dialog

import android.os.Bundle
import android.view.View
import valvilia.smartmusic.musicplayer.databinding.DialogBottomMoreBinding
import valvilia.smartmusic.musicplayer.module.MusicBean

/**
 * A queued song's actions in the player: add to a folder, share, and remove from the queue, which
 * the player screen carries out as the Listener.
 */
class BottomPlayMoreDialog : BaseBottomDialog<DialogBottomMoreBinding>(DialogBottomMoreBinding::inflate) {
    interface Listener {
        fun onDeleteClick(video: MusicBean)
    }

    override fun initView() {
        // Needs the song put in by newInstance; otherwise the !! throws.
        val video: MusicBean = requireArguments().getParcelable(ARG_VIDEO)!!
        binding.tvSongTitle.text = video.title
        binding.tvAddQueue.visibility = View.GONE
        binding.tvAddFolder.setOnClickListener {
            SongActions.addToFolder(requireActivity(), video)
            dismiss()
        }
        binding.tvShare.setOnClickListener {
            SongActions.share(requireActivity(), video)
            dismiss()
        }
        // Only the activity is asked, never a parent fragment; if the activity is not a Listener,
        // the tap only dismisses.
        binding.tvDelete.setOnClickListener {
            (activity as? Listener)?.onDeleteClick(video)
            dismiss()
        }
    }

    companion object {
        private const val ARG_VIDEO = "video"

        @JvmStatic
        fun newInstance(video: MusicBean) = BottomPlayMoreDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_VIDEO, video) }
        }
    }
}
