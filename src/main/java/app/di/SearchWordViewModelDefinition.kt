package app.di

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel

internal object SearchWordViewModelDefinition {
    /**
     * Each call builds a new SearchWordViewModel; the second lambda argument is never read.
     */
    val instance: (pz.a_2, mz.a_2) -> SearchWordViewModel = { scope, _ ->
        SearchWordViewModel(dictionaryUseCase = scope.f(ci.e0_2::class, null, null))
    }
}
