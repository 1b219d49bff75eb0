package strategy

import android.content.Context
import app.config2.LibraryRepository
import player.PlayerConfig
import ui.mediaplayer.strategy.FindawayStrategy
import ui.mediaplayer.strategy.FreeFileStrategy
import ui.mediaplayer.strategy.FreeUrlStrategy
import ui.mediaplayer.strategy.PlayerStrategy
import usecase.GetChaptersUseCase

/**
 * Chooses the strategy that plays a loan and keeps the one playing, so that every screen (the
 * player, the mini player) drives the same: the cloud player streams the loan's file from the
 * library's server, a Findaway title plays through the Findaway engine, other titles play their
 * files.
 */
class PlayStrategy(
    private val context: Context,
    private val getChaptersUseCase: GetChaptersUseCase,
    private val libraryRepository: LibraryRepository
) {
    var current: PlayerStrategy? = null
        private set

    fun create(config: PlayerConfig.Values): PlayerStrategy {
        current?.release()
        return (if (config.isFindaway) FindawayStrategy(context, libraryRepository)
        else if (config.isCloud) FreeUrlStrategy(context, getChaptersUseCase)
        else FreeFileStrategy(context, getChaptersUseCase)).also { current = it }
    }
}
