package app.di

import resources.ResourceProvider
import usecases.GetActivation
import usecases.GetClientLibrary
import usecases.GetLocale
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import deactivation.DeactivationRepository
import deactivation.DeactivationUseCase

internal object DeactivateViewModelDefinition : Function2<Scope, ParametersHolder, DeactivateViewModel> {
    /**
     * Positional arguments must stay in constructor order. All six dependencies are resolved from
     * the scope, and a missing one makes creation fail.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DeactivateViewModel = DeactivateViewModel(
        p1.get<ResourceProvider>(),
        p1.get<DeactivationRepository>(),
        p1.get<GetLocale>(),
        p1.get<GetClientLibrary>(),
        p1.get<DeactivationUseCase>(),
        p1.get<GetActivation>()
    )
}
