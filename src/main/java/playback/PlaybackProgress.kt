package playback

/** Where the patron stopped listening; kept by the server (position sync). */
class PlaybackProgress
