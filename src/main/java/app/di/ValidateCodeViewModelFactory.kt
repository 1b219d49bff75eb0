/*
 * Koin definition function for ValidateCodeViewModel that fetches the unqualified AppContext and
 * ValidateCodeUseCase from the calling scope and passes them positionally to the constructor.
 * Parameters supplied at injection time are ignored.
 */
package app.di

import core.AppContext
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import signup.ValidateCodeUseCase

internal object ValidateCodeViewModelFactory : Function2<Scope, ParametersHolder, ValidateCodeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidateCodeViewModel {
        val appContext: AppContext = scope.get(AppContext::class, null, null)
        val validateUseCase: ValidateCodeUseCase = scope.get(ValidateCodeUseCase::class, null, null)
        return ValidateCodeViewModel(appContext, validateUseCase)
    }
}
