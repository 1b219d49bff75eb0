/*
 * Builds an UpdateAppViewModel from a Play Core AppUpdateManager plus the update and update-status
 * use cases taken from the scope.
 */
package app.di

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel
import update.UpdateAppUseCase
import update.UpdateStatusUseCase

internal class UpdateAppViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, UpdateAppViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): UpdateAppViewModel {
        // Each invocation creates a new AppUpdateManager from the application's base context,
        // which needs the Android application registered with Koin.
        val appUpdateManager = AppUpdateManagerFactory.create(scope.androidApplication().baseContext)
        val updateApp = scope.get<UpdateAppUseCase>(null, null)
        val updateStatus = scope.get<UpdateStatusUseCase>(null, null)
        return UpdateAppViewModel(appUpdateManager, updateApp, updateStatus)
      }

  companion object {
    val instance = UpdateAppViewModelDefinition()
  }
}
