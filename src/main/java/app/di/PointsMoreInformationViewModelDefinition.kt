/*
 * Creates a PointsMoreInformationViewModel for Koin from a ResourceProvider and a
 * LoadPointsInfoUseCase.
 */
package app.di

import resources.ResourceProvider
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.LoadPointsInfoUseCase

internal object PointsMoreInformationViewModelDefinition : Function2<Scope, ParametersHolder, PointsMoreInformationViewModel> {
    /**
     * Both dependencies are looked up in the scope passed in when Koin resolves this view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PointsMoreInformationViewModel =
        PointsMoreInformationViewModel(
            scope.get<ResourceProvider>(),
            scope.get<LoadPointsInfoUseCase>(),
        )
}
