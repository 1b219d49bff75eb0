/*
 * Assembles a PurchaseSuggestionsViewModel for Koin from four dependencies: resources, the
 * suggestions repository, locale lookup and the suggestions use case.
 */
package app.di

import resources.ResourceProvider
import suggestions.SuggestionsRepository
import suggestions.SuggestionsUseCase
import usecases.GetLocale
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseSuggestionsViewModelDefinition : Function2<Scope, ParametersHolder, PurchaseSuggestionsViewModel> {
    /**
     * The values are passed positionally, so their order must follow the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseSuggestionsViewModel = PurchaseSuggestionsViewModel(
        scope.get<ResourceProvider>(),
        scope.get<SuggestionsRepository>(),
        scope.get<GetLocale>(),
        scope.get<SuggestionsUseCase>()
    )
}
