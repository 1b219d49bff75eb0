/*
 * Builds the WhatsNewViewModel from a coroutine dispatcher, the book feed use case and the
 * novelties logo getter, all resolved from the given Koin scope.
 */
package app.di

import bookfeed.GetBookFeedUseCase
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher as ViewModelState
import usecases.GetNoveltiesLogo

/**
 * ViewModelState is imported as an alias of CoroutineDispatcher, so useCase receives the scope's
 * CoroutineDispatcher.
 */
internal val WhatsNewViewModelFactory : (Scope,ParametersHolder)->WhatsNewViewModel = { s,_ ->
    WhatsNewViewModel(
        useCase = s.get(ViewModelState::class),
        getBookFeedUseCase = s.get(GetBookFeedUseCase::class),
        getNoveltiesLogo = s.get(GetNoveltiesLogo::class)
    )
}
