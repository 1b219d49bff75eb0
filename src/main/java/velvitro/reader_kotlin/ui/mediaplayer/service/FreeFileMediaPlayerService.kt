package velvitro.reader_kotlin.ui.mediaplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.webkit.CookieManager
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * Plays free audio files through Media3: one ExoPlayer in a media session, which the player's
 * controller (FreeFileStrategy) drives and the system's media controls and notification show;
 * tapping the notification opens the player, as FindawayPlayerService's does.
 */
open class FreeFileMediaPlayerService : MediaSessionService() {

    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        // files on the library's server are read within the patron's session, with its cookies
        val files = ResolvingDataSource.Factory(DefaultDataSource.Factory(this)) { spec ->
            CookieManager.getInstance().getCookie(spec.uri.toString())?.let { spec.withAdditionalHeaders(mapOf("Cookie" to it)) } ?: spec
        }
        val player = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(files)).build()
        val openPlayer = Intent(this, MainActivity::class.java).apply {
            action = "action_user_open_player"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        session = MediaSession.Builder(this, player)
            .setSessionActivity(PendingIntent.getActivity(this, 0, openPlayer, PendingIntent.FLAG_IMMUTABLE))
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        session?.run {
            player.release()
            release()
        }
        session = null
        super.onDestroy()
    }
}
