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
     * Named arguments let these lines be reordered freely. Analytics is passed as eventLogger; all
     * eight dependencies must be resolvable in the scope or creation fails.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): RateViewModel =
        RateViewModel(
            resourceProvider = p1.get<ResourceProvider>(),
            submitRatingUseCase = p1.get<SubmitRatingUseCase>(),
            rateUseCase = p1.get<RateUseCase>(),
            rateRepository = p1.get<RateRepository>(),
            preferences = p1.get<RatingPreferences>(),
            storage = p1.get<RatingStorage>(),
            tracker = p1.get<RatingTracker>(),
            eventLogger = p1.get<Analytics>(),
        )
}
