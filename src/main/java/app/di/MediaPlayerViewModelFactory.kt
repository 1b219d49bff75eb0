/*
 * Assembles the MediaPlayerViewModel from sixteen dependencies resolved from the given Koin scope.
 * They cover view state and analytics, and the playback queue, progress, settings, controls,
 * session, downloads, tracker and bookmarks. They also cover the play strategy, a web cookie
 * manager, the library and record use cases, config loading and stats tracking. Nothing is taken
 * from the call parameters.
 */
package app.di

import analytics.Analytics
import bookshelf.usecases.GetRecordUseCase
import config.ConfigLoader
import library.LibraryUseCase
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackBookmarks
import playback.PlaybackControls
import playback.PlaybackDownloads
import playback.PlaybackProgress
import playback.PlaybackQueue
import playback.PlaybackSession
import playback.PlaybackSettings
import playback.PlaybackTracker
import presentation.ViewModelState
import stats.StatsTracker
import strategy.PlayStrategy
import ralvorio.WebCookieManager

/**
 * Named arguments are evaluated top to bottom, so dependencies are resolved in this order. If a
 * type has no definition, Koin throws at that get and the later ones are never resolved. The
 * ViewModelState goes in as useCase.
 */
internal val MediaPlayerViewModelFactory : (Scope,ParametersHolder)->MediaPlayerViewModel = { s,_ ->
    MediaPlayerViewModel(
        useCase = s.get(ViewModelState::class),
        analytics = s.get(Analytics::class),
        queue = s.get(PlaybackQueue::class),
        progress = s.get(PlaybackProgress::class),
        settings = s.get(PlaybackSettings::class),
        controls = s.get(PlaybackControls::class),
        strategy = s.get(PlayStrategy::class),
        session = s.get(PlaybackSession::class),
        download = s.get(PlaybackDownloads::class),
        cookieManager = s.get(WebCookieManager::class),
        libraryUseCase = s.get(LibraryUseCase::class),
        configLoader = s.get(ConfigLoader::class),
        tracker = s.get(PlaybackTracker::class),
        bookmarks = s.get(PlaybackBookmarks::class),
        recordUseCase = s.get(GetRecordUseCase::class),
        statsTracker = s.get(StatsTracker::class)
    )
}
