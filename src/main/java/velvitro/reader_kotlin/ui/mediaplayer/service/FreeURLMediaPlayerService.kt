package velvitro.reader_kotlin.ui.mediaplayer.service

/**
 * Plays web audio (a title's files on the library's server, the cloud player's) through Media3,
 * as FreeFileMediaPlayerService plays files: ExoPlayer reads http addresses as it reads files.
 */
class FreeURLMediaPlayerService : FreeFileMediaPlayerService()
