/*
 * Supplies Koin with a DeactivateViewModel whose six constructor arguments are each resolved from
 * the scope in use at creation time.
 */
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
     * The arguments are positional, so their order must match the constructor's. Any get with no
     * matching definition fails the whole creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DeactivateViewModel = DeactivateViewModel(
        scope.get<ResourceProvider>(),
        scope.get<DeactivationRepository>(),
        scope.get<GetLocale>(),
        scope.get<GetClientLibrary>(),
        scope.get<DeactivationUseCase>(),
        scope.get<GetActivation>()
    )
}
