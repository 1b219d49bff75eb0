package playback

/** The bookmarks of what plays, kept by the server. */
class PlaybackBookmarks
