/*
 * Builds a MoreViewModel from the user, notification, patron, library and status dependencies in
 * the scope, plus a boolean flag read from the app's resources.
 */
package app.di

import es.velvitro.secdigilib.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository
import usecases.GetClientLibrary
import usecases.GetLibraries
import usecases.GetNotificationCount
import usecases.GetPatronInfo
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import app.onboarding.domain.ObserveStatusUseCase

internal class MoreViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, MoreViewModel> {
  /**
   * showIntroductionOnMenu is read from R.bool.showIntroductionOnMenu through the Android
   * application's base context. Koin must therefore know the Android application, or this
   * definition fails.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): MoreViewModel = MoreViewModel(
        sharedPrefs = scope.get<UserRepository>(null, null),
        notificationCount = scope.get<GetNotificationCount>(null, null),
        getUserData = scope.get<GetPatronInfo>(null, null),
        clientLibrary = scope.get<GetClientLibrary>(null, null),
        getLibraries = scope.get<GetLibraries>(null, null),
        observeUserStatusUseCase = scope.get<ObserveStatusUseCase>(null, null),
        showIntroductionOnMenu = scope.androidApplication()
          .baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu)
      )

  companion object {
    val instance = MoreViewModelDefinition()
  }
}
