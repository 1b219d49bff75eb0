package playback

/** Tells the analytics what the player does. */
class PlaybackTracker
