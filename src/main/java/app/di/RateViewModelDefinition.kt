/*
 * Produces a RateViewModel for Koin by resolving eight dependencies from the scope, with Analytics
 * passed in as its eventLogger. Like the other definitions, it has Koin's function shape of Scope
 * and ParametersHolder to instance.
 */
package app.di

import resources.ResourceProvider
import rating.RateRepository
import rating.RateUseCase
import rating.RatingPreferences
import rating.RatingStorage
import rating.RatingTracker
import rating.SubmitRatingUseCase
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.Analytics

internal object RateViewModelDefinition : Function2<Scope, ParametersHolder, RateViewModel> {
    /**
     * Named arguments tie each dependency to its parameter, so reordering the constructor does not
     * break this call, but renaming a parameter does.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RateViewModel =
        RateViewModel(
            resourceProvider = scope.get<ResourceProvider>(),
            submitRatingUseCase = scope.get<SubmitRatingUseCase>(),
            rateUseCase = scope.get<RateUseCase>(),
            rateRepository = scope.get<RateRepository>(),
            preferences = scope.get<RatingPreferences>(),
            storage = scope.get<RatingStorage>(),
            tracker = scope.get<RatingTracker>(),
            eventLogger = scope.get<Analytics>(),
        )
}
