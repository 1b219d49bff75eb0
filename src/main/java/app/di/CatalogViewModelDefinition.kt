/*
 * Builds a CatalogViewModel by resolving appConfig and the catalog, sort and filter use cases from
 * the Koin scope. Call-time parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> CatalogViewModel = { s, _ ->
        CatalogViewModel(
            appConfig = s.get(),
            catalogUseCase = s.get(),
            sortUseCase = s.get(),
            filterUseCase = s.get()
        )
    }
}
