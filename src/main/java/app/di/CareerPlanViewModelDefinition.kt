/*
 * Builds a CareerPlanViewModel by resolving its eight collaborators from the calling Koin scope:
 * saved state, career plan use cases, the plan repository and tracker, patron info and the user
 * repository. The shared instance is the object a module passes as the definition.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository
import usecases.GetPatronInfo
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel
import careerplan.CareerPlanRepository
import careerplan.CareerPlanTracker
import careerplan.LoadCareerPlanUseCase
import careerplan.SaveCareerPlanUseCase
import careerplan.UpdateCareerPlanUseCase

internal class CareerPlanViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, CareerPlanViewModel> {
  /**
   * The arguments are positional, so their order must match the CareerPlanViewModel constructor.
   * Each get with a null qualifier and null parameters resolves the single unqualified binding of
   * that type.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): CareerPlanViewModel = CareerPlanViewModel(
        scope.get<SavedStateHandle>(null, null),
        scope.get<LoadCareerPlanUseCase>(null, null),
        scope.get<CareerPlanRepository>(null, null),
        scope.get<UpdateCareerPlanUseCase>(null, null),
        scope.get<SaveCareerPlanUseCase>(null, null),
        scope.get<CareerPlanTracker>(null, null),
        scope.get<GetPatronInfo>(null, null),
        scope.get<UserRepository>(null, null)
      )

  companion object {
    val instance = CareerPlanViewModelDefinition()
  }
}
