package velvitro.reader_kotlin.ui.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DataSource
import app.data.UserSettings
import app.model.RootStatus
import event.SingleEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralvorio.WebCookieManager
import usecases.ClearCache
import usecases.GetDeviceRootedStatus

/**
 * The main screen: the session (logout, by the patron or because the login failed, and the way
 * back to the splash), the deep link the screen was opened with, the start-up prompts and the
 * section switches asked for from elsewhere.
 */
class MainViewModel(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
    private val clearCacheUseCase: ClearCache,
    private val cookieManager: WebCookieManager,
    private val getDeviceRootedStatus: GetDeviceRootedStatus,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * errorMessage is the reason of a forced logout, shown before going back to the splash. The
     * deep-link fields hold the link not yet opened; the flags the prompts not yet shown.
     */
    data class MainState(
        val errorMessage: String = "",
        val shouldRestartToSplash: Boolean = false,
        val isLinked: Boolean = true,
        val shouldShowIntroduction: Boolean = false,
        val shouldChangePassword: Boolean = false,
        val shouldShowWhatsNew: Boolean = false,
        val shouldOpenOnboarding: Boolean = false,
        val isIntroductionHidden: Boolean = false,
        val recordId: String = "",
        val searchParams: String? = null,
        val listId: String = "",
        val catalogId: String = "",
        val isMessageRequired: Boolean = false,
        val userPhotoUrl: String = ""
    )

    sealed class MainEvent {
        object ShowBookshelf : MainEvent()
        object ShowHome : MainEvent()
    }

    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = _state.asStateFlow()

    private val _navigationState = MutableStateFlow<MainEvent?>(null)
    val navigationState: Flow<MainEvent> = _navigationState.filterNotNull()

    private val _rootStatusEvent = MutableLiveData<SingleEvent<RootStatus>>()
    val rootStatusEvent: LiveData<SingleEvent<RootStatus>> = _rootStatusEvent

    private var inBackground = false
    private var loggingOut = false

    /** The screen's first start: the device check and the link it was opened with. */
    fun onCreateView(isNotificationIntent: Boolean, deepLink: String?) {
        _state.update { it.copy(userPhotoUrl = userSettings.getUserInfo()?.profilePictureUrl.orEmpty()) }
        viewModelScope.launch {
            getDeviceRootedStatus()
                .catch { }
                .collect { _rootStatusEvent.value = SingleEvent(it) }
        }
        if (!isNotificationIntent && !deepLink.isNullOrEmpty()) openDeepLink(deepLink)
    }

    fun onNewIntent(deepLink: String) {
        openDeepLink(deepLink)
    }

    /**
     * A link without scheme is a catalogue (carousel) id; a link's path names a record
     * (record/ID), a list (list/ID) or a search (search, with the link's query).
     */
    private fun openDeepLink(link: String) {
        val uri = Uri.parse(link)
        if (uri.scheme == null) {
            _state.update { it.copy(catalogId = link) }
            return
        }
        val segments = uri.pathSegments
        val idAfter = { names: List<String> ->
            segments.indexOfFirst { it in names }.let { i -> if (i >= 0) segments.getOrNull(i + 1) else null }
        }
        val recordId = idAfter(listOf("record", "records"))
        val listId = idAfter(listOf("list", "lists"))
        when {
            recordId != null -> _state.update { it.copy(recordId = recordId) }
            listId != null -> _state.update { it.copy(listId = listId) }
            "search" in segments -> _state.update { it.copy(searchParams = uri.query.orEmpty()) }
        }
    }

    fun onDeepLinkNavigationDone() {
        _state.update { it.copy(recordId = "", searchParams = null, listId = "", catalogId = "") }
    }

    /** Asks the screen to switch to the bookshelf section. */
    fun showBookshelf() {
        _navigationState.value = MainEvent.ShowBookshelf
    }

    /** Asks the screen to switch to the home section. */
    fun showHome() {
        _navigationState.value = MainEvent.ShowHome
    }

    fun onNavigationDone() {
        _navigationState.value = null
    }

    /**
     * Ends the session: the local session is dropped first (so the server's answer to the logout
     * call cannot start another one), then the server's session (by its cookie), the cookies
     * and the data kept for offline use. With a message, it is shown before going back to the
     * splash; without, the screen goes back at once.
     */
    fun userLogout(message: String = "") {
        if (loggingOut) return
        loggingOut = true
        viewModelScope.launch {
            withContext(ioDispatcher) {
                userSettings.clearSession()
                userSettings.clearUserId()
                runCatching { dataSource.logout() }
                cookieManager.clearCookies()
                clearCacheUseCase.clear()
            }
            _state.update {
                if (message.isNotEmpty()) it.copy(errorMessage = message)
                else it.copy(shouldRestartToSplash = true)
            }
        }
    }

    fun logoutDialogShown() {
        _state.update { it.copy(errorMessage = "") }
    }

    fun navigationToSplashCompleted() {
        _state.update { it.copy(shouldRestartToSplash = false) }
    }

    /** The device is no longer linked to the patron: the session ends. */
    fun onAcceptDeviceDeactivation() {
        userLogout()
    }

    fun onDeactivationAlertShown() {
        _state.update { it.copy(isLinked = true) }
    }

    /** A session ended elsewhere (another screen, the token check) sends the screen back. */
    fun onResume() {
        checkSession()
    }

    fun goingToForeground() {
        if (inBackground) checkSession()
        inBackground = false
    }

    fun goingToBackground() {
        inBackground = true
    }

    private fun checkSession() {
        if (!loggingOut && !userSettings.isLoggedIn()) {
            _state.update { it.copy(shouldRestartToSplash = true) }
        }
    }

    fun onShowIntroductionDone(fullIntroduction: Boolean) {
        _state.update {
            if (fullIntroduction) it.copy(shouldShowIntroduction = false) else it.copy(isIntroductionHidden = false)
        }
    }

    fun onIntroductoryIsClosed() {
        _state.update { it.copy(shouldShowIntroduction = false, isIntroductionHidden = false) }
    }

    fun onWhatsNewDismiss() {
        _state.update { it.copy(shouldShowWhatsNew = false) }
    }

    fun navigationToChangePasswordCompleted() {
        _state.update { it.copy(shouldChangePassword = false) }
    }

    fun onChangePasswordCompleted() {
        _state.update { it.copy(shouldChangePassword = false) }
    }

    fun onOnboardingNavigationDone() {
        _state.update { it.copy(shouldOpenOnboarding = false) }
    }
}
