/*
 * Applies media player state to the activity: it shows an error dialog when the player fails and
 * shows or removes the mini player fragment tagged MINI_PLAYER. The three checks run
 * independently, so one state can both report an error and change the mini player.
 */
package velvitro.reader_kotlin.ui.main

import dialogs.AlertDialogs
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.FlowCollector
import ui.mediaplayer.views.MiniPlayerFragment
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import velvitro.reader_kotlin.ui.mediaplayer.views.AudioPlayerFragment
import player.PlayerError
import utils.StringUtils

class MediaPlayerStateCollector(
    private val activity: MainActivity
) : FlowCollector<MediaPlayerViewModel.MediaPlayerState> {

    override suspend fun emit(value: MediaPlayerViewModel.MediaPlayerState) {
        handlePlayerState(value)
    }

    private suspend fun handlePlayerState(state: MediaPlayerViewModel.MediaPlayerState) {
        if (state.hasError) {
            val title = activity.getString(
                R.string.ALERT_TITLE_ERROR
            )

            // Only the no-internet and no-wifi errors get specific text; every other PlayerError
            // value falls back to the generic message.
            val message = when (state.error) {
                PlayerError.ERROR_NO_INTERNET -> {
                    activity.getString(
                        R.string.ERROR_INTERNET_LOST
                    )
                }

                PlayerError.ERROR_NO_WIFI -> {
                    activity.getString(
                        R.string.ERROR_WIFI_LOST
                    )
                }

                else -> {
                    activity.getString(
                        R.string.REUSABLE_KEY_GENERIC_ERROR
                    )
                }
            }

            // The dialog cannot be cancelled, and its listener MiniPlayerAction removes the mini
            // player.
            AlertDialogs.show(
                act = activity,
                cancelable = false,
                title = title,
                message = message,
                positiveText = activity.getString(R.string.REUSABLE_KEY_ACCEPT),
                listener = MiniPlayerAction(activity)
            )

            // The error is confirmed right after the dialog is shown, before the user responds to
            // it.
            activity.mediaPlayerViewModel.confirmErrorShown()
        }

        // The tag lookup keeps repeated showMiniPlayer states from replacing an existing mini
        // player with a new instance.
        if (state.showMiniPlayer &&
            activity.supportFragmentManager.findFragmentByTag("MINI_PLAYER") == null
        ) {
            val transaction = activity.supportFragmentManager.beginTransaction()

            // Tablets get an AudioPlayerFragment in mini mode and phones get a MiniPlayerFragment;
            // both go into player_view under the same tag.
            val fragment = if (StringUtils.isTablet()) {
                AudioPlayerFragment.newMiniPlayer(true)
            } else {
                MiniPlayerFragment()
            }

            transaction.replace(
                R.id.player_view,
                fragment,
                "MINI_PLAYER"
            )

            // commit runs asynchronously, so a tag lookup made before the transaction executes can
            // still return null.
            transaction.commit()
        }

        // Removal happens only when the tagged fragment exists.
        if (state.hideMiniPlayer &&
            activity.supportFragmentManager.findFragmentByTag("MINI_PLAYER") != null
        ) {
            activity.removeMiniPlayer()
        }
    }
}
