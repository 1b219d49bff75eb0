package ui.mediaplayer.views

import androidx.fragment.app.Fragment

/**
 * Stands in for the mini player (MiniPlayerFragment.kt, out of the build with the rest of the
 * audio player's screens) so the main screen can place it: it shows nothing. The main screen
 * only adds it while the player has an unfinished item, which only the player itself sets.
 * Delete this file when MiniPlayerFragment.kt comes into the build.
 */
class MiniPlayerFragment : Fragment()
