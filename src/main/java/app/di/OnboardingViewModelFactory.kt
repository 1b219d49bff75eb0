/*
 * Builds the OnboardingViewModel from seven dependencies resolved from the given Koin scope. These
 * are four onboarding use cases (state, actions, progress and preferences), consent handling,
 * analytics and patron info. Call parameters are ignored.
 */
package app.di

import analytics.Analytics
import consent.ConsentUseCase
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import onboarding.OnboardingActionsUseCase
import onboarding.OnboardingPreferencesUseCase
import onboarding.OnboardingProgressUseCase
import onboarding.OnboardingStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

/**
 * Every dependency is looked up again on each invocation, so each call yields a new view model
 * over whatever instances the scope supplies at that moment.
 */
internal val OnboardingViewModelFactory : (Scope,ParametersHolder)->OnboardingViewModel = { s,_ ->
    OnboardingViewModel(
        onboardingState = s.get(OnboardingStateUseCase::class),
        onboardingActions = s.get(OnboardingActionsUseCase::class),
        onboardingProgress = s.get(OnboardingProgressUseCase::class),
        onboardingPreferences = s.get(OnboardingPreferencesUseCase::class),
        consentUseCase = s.get(ConsentUseCase::class),
        analytics = s.get(Analytics::class),
        getPatronInfo = s.get(GetPatronInfo::class)
    )
}
