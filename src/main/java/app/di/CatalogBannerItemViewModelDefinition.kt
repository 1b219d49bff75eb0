/*
 * Builds a CatalogBannerItemViewModel for Koin, fitting its definition shape of a function from
 * Scope and ParametersHolder, and needs no dependencies.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogBannerItemViewModelDefinition : Function2<Scope, ParametersHolder, CatalogBannerItemViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogBannerItemViewModel = CatalogBannerItemViewModel()
}
