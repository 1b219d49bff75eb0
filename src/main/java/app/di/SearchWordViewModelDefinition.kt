/*
 * Builds a SearchWordViewModel whose only dependency, DictionaryUseCase, is resolved from the Koin
 * scope; the parameters holder is ignored, so per-call arguments have no effect.
 */
package app.di

import dictionary.DictionaryUseCase
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchWordViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> SearchWordViewModel = { scope, _ ->
        SearchWordViewModel(dictionaryUseCase = scope.get(DictionaryUseCase::class, null, null))
    }
}
