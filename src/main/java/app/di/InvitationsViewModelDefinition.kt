/*
 * Assembles an InvitationsViewModel from the user repository and four onboarding and patron use
 * cases, all resolved by type from the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository
import usecases.GetPatronInfo
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import app.onboarding.domain.GetItemsByIdsUseCase
import app.onboarding.domain.GetOptionsUseCase
import app.onboarding.domain.IsQuestionAnsweredUseCase

internal class InvitationsViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, InvitationsViewModel> {
  /**
   * The arguments are passed by name, so their order here is free. UserRepository binds to
   * sharedPrefs, IsQuestionAnsweredUseCase to isQuestionAnswered and GetPatronInfo to getUserData.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): InvitationsViewModel = InvitationsViewModel(
        sharedPrefs = scope.get<UserRepository>(null, null),
        getOptionsUseCase = scope.get<GetOptionsUseCase>(null, null),
        getItemsByIdsUseCase = scope.get<GetItemsByIdsUseCase>(null, null),
        isQuestionAnswered = scope.get<IsQuestionAnsweredUseCase>(null, null),
        getUserData = scope.get<GetPatronInfo>(null, null)
      )

  companion object {
    val instance = InvitationsViewModelDefinition()
  }
}
