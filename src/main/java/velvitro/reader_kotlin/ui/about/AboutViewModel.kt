package velvitro.reader_kotlin.ui.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel : ViewModel() {

    private var versionClicks = 0

    private val _navigationState = MutableStateFlow(NavigationState(NavigationTarget.NONE))
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Every fifth tap emits HIDDEN_LOGIN and resets the count, so a tenth tap fires it again.
     */
    fun clickVersion() {
        versionClicks++
        if (versionClicks == 5) {
            _navigationState.value = NavigationState(NavigationTarget.HIDDEN_LOGIN)
            versionClicks = 0
        }
    }

    /**
     * StateFlow replays its last value to new collectors, so resetting it prevents navigating
     * twice.
     */
    fun onNavigationDone() {
        _navigationState.value = NavigationState(NavigationTarget.NONE)
    }

    enum class NavigationTarget {
        NONE,
        HIDDEN_LOGIN
    }

    data class NavigationState(val navigation: NavigationTarget = NavigationTarget.NONE)
}
