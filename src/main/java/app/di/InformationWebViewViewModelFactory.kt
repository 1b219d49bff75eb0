/*
 * Koin definition function that pulls the unqualified AppContext and GetPatronInfo from the
 * calling scope and hands them, in that order, to a new InformationWebViewViewModel; injection
 * parameters are ignored.
 */
package app.di

import core.AppContext
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object InformationWebViewViewModelFactory : Function2<Scope, ParametersHolder, InformationWebViewViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): InformationWebViewViewModel {
        val appContext: AppContext = scope.get(AppContext::class, null, null)
        val useCase: GetPatronInfo = scope.get(GetPatronInfo::class, null, null)
        return InformationWebViewViewModel(appContext, useCase)
    }

}
