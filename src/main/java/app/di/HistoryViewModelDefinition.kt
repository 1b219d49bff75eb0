/*
 * Wires HistoryViewModel from fourteen dependencies, each resolved from the Koin scope by class
 * alone, with no qualifier and no parameters. The parameter names differ from the resolved types:
 * the CoroutineDispatcher goes in as context, PagedListUseCase (the type
 * ScopedPagedListServiceDefinition builds) as groupedHistoryUseCase, and GetPatronInfo (built by
 * ScopedPatronInfoServiceDefinition) as getClientLibraryUseCase.
 */
package app.di

import usecases.GetClientLibrariesUseCase
import usecases.GetPatronInfo
import usecases.GetProductList
import app.feed.usecases.AudioLanguageUseCase
import bookshelf.usecases.GetCourses
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import uu.TextToSpeechUseCase
import app.domain.usecase.GetClientLibraryLists
import app.domain.usecase.GetClientLibraryServices
import app.domain.usecase.GetUserLists
import app.domain.usecase.GetUserProfile
import app.domain.usecase.HistoryUseCase
import app.domain.usecase.PagedListUseCase
import kotlinx.coroutines.CoroutineDispatcher
import zw.UngroupedHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HistoryViewModelDefinition {
    /**
     * Kotlin evaluates the named arguments in written order, so the lookups run from
     * CoroutineDispatcher down to HistoryUseCase. If any definition is missing, Koin throws at
     * that lookup, the later lookups never run and no view model is created. Reordering the
     * arguments changes only the lookup order, not which object fills which parameter.
     */
    val instance: (Scope, ParametersHolder) -> HistoryViewModel = { scope, _ ->
        HistoryViewModel(
            context = scope.get(CoroutineDispatcher::class, null, null),
            ungroupedHistoryUseCase = scope.get(UngroupedHistoryUseCase::class, null, null),
            groupedHistoryUseCase = scope.get(PagedListUseCase::class, null, null),
            getUserProfile = scope.get(GetUserProfile::class, null, null),
            getUserLists = scope.get(GetUserLists::class, null, null),
            getClientLibrariesUseCase = scope.get(GetClientLibrariesUseCase::class, null, null),
            getClientLibraryListsUseCase = scope.get(GetClientLibraryLists::class, null, null),
            getClientLibraryUseCase = scope.get(GetPatronInfo::class, null, null),
            getClientLibraryTextToSpeakUseCase = scope.get(TextToSpeechUseCase::class, null, null),
            getClientLibraryAudioLanguageUseCase = scope.get(AudioLanguageUseCase::class, null, null),
            getProductListUseCase = scope.get(GetProductList::class, null, null),
            getClientLibraryCoursesUseCase = scope.get(GetCourses::class, null, null),
            getClientLibraryServicesUseCase = scope.get(GetClientLibraryServices::class, null, null),
            historyUseCase = scope.get(HistoryUseCase::class, null, null)
        )
    }
}
