package velvitro.reader_kotlin.ui.splash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.domain.IsFeatureEnabledUseCase
import app.onboarding.domain.IsReadyToProceedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import splash.SplashUseCase
import startup.StartupUseCase
import version.VersionCheckUseCase

/**
 * Decides the app's first screen: the login when nobody is logged in, else the main screen.
 * viewModelState is the dispatcher the decision runs on (the main thread's).
 */
class SplashViewModel(
    private val viewModelState: CoroutineDispatcher,
    private val isReadyToProceed: IsReadyToProceedUseCase,
    private val versionCheck: VersionCheckUseCase,
    private val startupUseCase: StartupUseCase,
    private val splashUseCase: SplashUseCase,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
) : ViewModel() {

    enum class Destination { LOGIN, MAIN }

    private val _destination = MutableStateFlow<Destination?>(null)

    /** Null until decided. */
    val destination: StateFlow<Destination?> = _destination

    private var started = false

    /**
     * Runs once. A logged-in patron's library configuration is fetched anew before the main screen
     * when the app was updated or restarted, when the onboarding's data is not stored yet or when
     * the library asks its patrons for their interests (the onboarding's questions come with it);
     * when it cannot be fetched, the stored one serves.
     */
    fun onStart(versionCode: Int, restart: Boolean) {
        if (started) return
        started = true
        viewModelScope.launch(viewModelState) {
            val updated = versionCheck(versionCode)
            if (!splashUseCase.isLoggedIn()) {
                _destination.value = Destination.LOGIN
                return@launch
            }
            if (updated || restart || !isReadyToProceed.isReadyToProceed() || isFeatureEnabledUseCase.isFeatureEnabled()) {
                startupUseCase().collect()
            }
            _destination.value = Destination.MAIN
        }
    }
}
