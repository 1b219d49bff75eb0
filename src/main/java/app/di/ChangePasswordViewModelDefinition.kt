/*
 * Builds a ChangePasswordViewModel for Koin from three dependencies resolved in the given scope;
 * the parameters holder passed in is never read.
 */
package app.di

import profile.ProfileRepository
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ChangePassword
import usecases.GetLocale

internal object ChangePasswordViewModelDefinition : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): ChangePasswordViewModel {
		// Arguments follow the constructor's order, and Koin's get throws if any type lacks a
		// binding.
		return ChangePasswordViewModel(scope.get<ProfileRepository>()
, scope.get<GetLocale>()
, scope.get<ChangePassword>()
		)
	}
}
