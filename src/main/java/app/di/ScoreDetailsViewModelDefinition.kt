/*
 * Creates a ScoreDetailsViewModel for Koin from a ProfileRepository and a GetMembersUseCase
 * resolved in the given scope, ignoring the parameters holder.
 */
package app.di

import app.usecase2.GetMembersUseCase
import profile.ProfileRepository
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ScoreDetailsViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): ScoreDetailsViewModel {
		// Koin's get throws here if either type has no binding.
		return ScoreDetailsViewModel(scope.get<ProfileRepository>()
, scope.get<GetMembersUseCase>()
		)
	}
}
