/*
 * Builds the SplashViewModel from a coroutine dispatcher and five use cases, all resolved from the
 * given Koin scope. The use cases handle readiness, version checks, startup, splash data and
 * feature flags.
 */
package app.di

import app.onboarding.domain.IsFeatureEnabledUseCase
import app.onboarding.domain.IsReadyToProceedUseCase
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher as ViewModelState
import splash.SplashUseCase
import startup.StartupUseCase
import version.VersionCheckUseCase

/**
 * Because of the import alias, ViewModelState::class here is CoroutineDispatcher, so the
 * viewModelState argument receives whatever CoroutineDispatcher the scope defines.
 */
internal val SplashViewModelFactory : (Scope,ParametersHolder)->SplashViewModel = { s,_ ->
    SplashViewModel(
        viewModelState = s.get(ViewModelState::class),
        isReadyToProceed = s.get(IsReadyToProceedUseCase::class),
        versionCheck = s.get(VersionCheckUseCase::class),
        startupUseCase = s.get(StartupUseCase::class),
        splashUseCase = s.get(SplashUseCase::class),
        isFeatureEnabledUseCase = s.get(IsFeatureEnabledUseCase::class)
    )
}
