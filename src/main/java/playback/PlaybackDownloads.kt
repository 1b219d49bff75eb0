package playback

import app.data.UserSettings

/** The player's downloads: whether a title plays from a file on the device (a free download). */
class PlaybackDownloads(private val settings: UserSettings) {

    fun isDownloaded(isFree: Boolean): Boolean = isFree
}
