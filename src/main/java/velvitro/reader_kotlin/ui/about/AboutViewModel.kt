/*
 * Counts taps on the version label and, on every fifth tap, publishes a HIDDEN_LOGIN navigation
 * state through a StateFlow; the screen acts on it and then calls onNavigationDone to return to
 * NONE.
 */
package velvitro.reader_kotlin.ui.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel : ViewModel() {

    private var versionClicks = 0

    private val _navigationState = MutableStateFlow(AboutState(NavigationTarget.NONE))
    val navigationState: StateFlow<AboutState> = _navigationState.asStateFlow()

    fun clickVersion() {
        versionClicks++
        if (versionClicks == 5) {
            _navigationState.value = AboutState(NavigationTarget.HIDDEN_LOGIN)
            // Resetting the counter means another five taps are needed to trigger it again.
            versionClicks = 0
        }
    }

    fun onNavigationDone() {
        _navigationState.value = AboutState(NavigationTarget.NONE)
    }

    enum class NavigationTarget {
        NONE,
        HIDDEN_LOGIN
    }

    data class AboutState(val navigation: NavigationTarget = NavigationTarget.NONE)
}
