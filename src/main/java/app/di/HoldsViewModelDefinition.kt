/*
 * Constructs a HoldsViewModel for Koin from five dependencies resolved by type: resources,
 * notifications, a notifications page, record access and paged items.
 */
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
     * The arguments are positional, so reordering the constructor's parameters would need the same
     * change here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HoldsViewModel = HoldsViewModel(
        scope.get<ResourceProvider>(),
        scope.get<GetNotificationsPage>(),
        scope.get<GetNotification>(),
        scope.get<GetRecordAccess>(),
        scope.get<GetPagedItemsUseCase>(),
    )
}
