package velvitro.reader_kotlin.ui.mediaplayer.views

/** The video player names the player's configuration (player.PlayerConfig) so. */
typealias PlayerParamsProvider = player.PlayerConfig
