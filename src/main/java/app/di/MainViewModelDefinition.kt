/*
 * Assembles the MainViewModel from the startup, billing, review, bookshelf, message and cache use
 * cases, plus a locale value derived from the Android Context. Every dependency is resolved from
 * the calling scope by type alone. Each one therefore needs exactly one unqualified binding there
 * before the view model can be created.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import bookshelf.usecases.ObserveAllRecordsUseCase
import startup.CheckConfigurationUseCase
import startup.CheckConnectivityUseCase
import startup.GetBillingStatusUseCase
import startup.GetConfigUseCase
import startup.GetStartupDataUseCase
import startup.GetThemeUseCase
import startup.GetUpgradeStatusUseCase
import startup.IsPremiumUseCase
import startup.ObserveAppStateUseCase
import messages.ObserveMessagesUseCase
import velvitro.reader_kotlin.ui.main.MainViewModel
import app.onboarding.domain.IsReadyToProceedUseCase
import review.ReviewStatusUseCase
import usecases.ClearCache
import usecases.GetDeviceRootedStatus
import usecases.IsConfigured
import utils.getCurrentLocale

/**
 * Implements Function2 so that Koin can call the object with the scope and parameters whenever a
 * MainViewModel is requested.
 */
internal class MainViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, MainViewModel> {
  /**
   * The arguments are named, so their order need not follow the constructor. isConfigured receives
   * CheckConfigurationUseCase, while isConfiguredUseCase receives IsConfigured. getCurrentLocale
   * is called once for each view model built, using the scope's Context at that moment.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): MainViewModel = MainViewModel(
        getConfigUseCase = scope.get<GetConfigUseCase>(null, null),
        getStartupDataUseCase = scope.get<GetStartupDataUseCase>(null, null),
        isPremiumUseCase = scope.get<IsPremiumUseCase>(null, null),
        checkConnectivityUseCase = scope.get<CheckConnectivityUseCase>(null, null),
        getThemeUseCase = scope.get<GetThemeUseCase>(null, null),
        billingStatusUseCase = scope.get<GetBillingStatusUseCase>(null, null),
        reviewStatusUseCase = scope.get<ReviewStatusUseCase>(null, null),
        observeAppStateUseCase = scope.get<ObserveAppStateUseCase>(null, null),
        getUpgradeStatusUseCase = scope.get<GetUpgradeStatusUseCase>(null, null),
        observeBookshelfUseCase = scope.get<ObserveAllRecordsUseCase>(null, null),
        getCurrentLocale = getCurrentLocale(
          scope.get<Context>(
            null,
            null
          )
        ),
        clearCacheUseCase = scope.get<ClearCache>(null, null),
        getDeviceRootedStatus = scope.get<GetDeviceRootedStatus>(null, null),
        isConfigured = scope.get<CheckConfigurationUseCase>(null, null),
        isReadyToProceedUseCase = scope.get<IsReadyToProceedUseCase>(null, null),
        observeMessagesUseCase = scope.get<ObserveMessagesUseCase>(null, null),
        isConfiguredUseCase = scope.get<IsConfigured>(null, null),
      )

  companion object {
    val instance = MainViewModelDefinition()
  }
}
