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
import zw.UngroupedHistoryUseCase

internal object HistoryViewModelDefinition {
    /**
     * Named arguments are evaluated in written order, so the fourteen lookups run top to bottom.
     * If one throws, the later lookups are skipped and no HistoryViewModel is built. The second
     * lambda argument is never read, so no call-time parameters reach this view model.
     */
    val instance: (pz.a_2, mz.a_2) -> HistoryViewModel = { scope, _ ->
        HistoryViewModel(
            context = scope.f(ci.e0_2::class, null, null),
            ungroupedHistoryUseCase = scope.f(UngroupedHistoryUseCase::class, null, null),
            groupedHistoryUseCase = scope.f(PagedListUseCase::class, null, null),
            getUserProfile = scope.f(GetUserProfile::class, null, null),
            getUserLists = scope.f(GetUserLists::class, null, null),
            getClientLibrariesUseCase = scope.f(GetClientLibrariesUseCase::class, null, null),
            getClientLibraryListsUseCase = scope.f(GetClientLibraryLists::class, null, null),
            getClientLibraryUseCase = scope.f(GetPatronInfo::class, null, null),
            getClientLibraryTextToSpeakUseCase = scope.f(TextToSpeechUseCase::class, null, null),
            getClientLibraryAudioLanguageUseCase = scope.f(AudioLanguageUseCase::class, null, null),
            getProductListUseCase = scope.f(GetProductList::class, null, null),
            getClientLibraryCoursesUseCase = scope.f(GetCourses::class, null, null),
            getClientLibraryServicesUseCase = scope.f(GetClientLibraryServices::class, null, null),
            historyUseCase = scope.f(HistoryUseCase::class, null, null)
        )
    }
}
