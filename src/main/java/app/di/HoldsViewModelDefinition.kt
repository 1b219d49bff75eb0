package app.di

import resources.ResourceProvider
import usecases.GetNotification
import usecases.GetNotificationsPage
import usecases.GetRecordAccess
import app.feed.usecases.GetPagedItemsUseCase
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldsViewModelDefinition : Function2<Scope, ParametersHolder, HoldsViewModel> {
    /**
     * Positional arguments follow the HoldsViewModel constructor order; the five dependencies are
     * all resolved from the scope at creation time.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): HoldsViewModel = HoldsViewModel(
        p1.get<ResourceProvider>(),
        p1.get<GetNotificationsPage>(),
        p1.get<GetNotification>(),
        p1.get<GetRecordAccess>(),
        p1.get<GetPagedItemsUseCase>(),
    )
}
