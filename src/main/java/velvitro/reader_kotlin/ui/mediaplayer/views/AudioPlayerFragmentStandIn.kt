package velvitro.reader_kotlin.ui.mediaplayer.views

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Stands in for the audio player (AudioPlayerFragment.kt, out of the build with the rest of the
 * audio player's screens) so the main screen can place it on tablets: it shows nothing. Delete
 * this file when AudioPlayerFragment.kt comes into the build.
 */
class AudioPlayerFragment : Fragment() {

    companion object Factory {
        fun newMiniPlayer(isMiniPlayer: Boolean) = AudioPlayerFragment().apply {
            arguments = bundleOf("mini_player" to isMiniPlayer)
        }
    }
}
