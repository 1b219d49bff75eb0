/*
 * Gives Koin a new CustomAlertViewModel on each call; it takes nothing from the scope, so no
 * binding has to exist for it.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel

internal class CustomAlertViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, CustomAlertViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): CustomAlertViewModel =
    CustomAlertViewModel()

  companion object {
    val instance = CustomAlertViewModelDefinition()
  }
}
