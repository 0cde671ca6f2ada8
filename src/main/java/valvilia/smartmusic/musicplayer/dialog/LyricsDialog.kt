/*
 * Shows a bottom sheet with the song's title and artist and a fixed no-lyrics message, plus a
 * button that opens a web search for the lyrics and closes the sheet. Artist and title come only
 * through the arguments that newInstance sets.
 */
package valvilia.smartmusic.musicplayer.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.databinding.DialogLyricsBinding

/**
 * The song's lyrics: the app holds none, so it offers a web search for them.
 */
class LyricsDialog : BaseBottomDialog<DialogLyricsBinding>(DialogLyricsBinding::inflate) {
    override fun initView() {
        // A null artist or title given to newInstance reads as an empty string, so neither the
        // text nor the query holds "null".
        val artist = requireArguments().getString(ARG_ARTIST).orEmpty()
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        binding.tvSongTitle.text = getString(R.string.lyrics_of, title, artist)
        binding.tvLyrics.setText(R.string.lyrics_none)
        binding.btnSearchLyrics.setOnClickListener {
            // Encoded as one query value: artist "A B" and title "C" give "A%20B%20C%20lyrics".
            val query = Uri.encode("$artist $title lyrics")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=$query")))
            dismiss()
        }
    }

    companion object {
        private const val ARG_ARTIST = "artist"
        private const val ARG_TITLE = "title"

        /**
         * JvmStatic lets Java call LyricsDialog.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(artist: String?, title: String?) = LyricsDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_ARTIST, artist)
                putString(ARG_TITLE, title)
            }
        }
    }
}
