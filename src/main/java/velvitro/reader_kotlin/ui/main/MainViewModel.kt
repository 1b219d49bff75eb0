package velvitro.reader_kotlin.ui.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.RootStatus
import app.onboarding.domain.IsReadyToProceedUseCase
import bookshelf.usecases.ObserveAllRecordsUseCase
import event.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messages.ObserveMessagesUseCase
import review.ReviewStatusUseCase
import startup.CheckConfigurationUseCase
import startup.CheckConnectivityUseCase
import startup.GetBillingStatusUseCase
import startup.GetConfigUseCase
import startup.GetStartupDataUseCase
import startup.GetThemeUseCase
import startup.GetUpgradeStatusUseCase
import startup.IsPremiumUseCase
import startup.ObserveAppStateUseCase
import usecases.ClearCache
import usecases.GetDeviceRootedStatus
import usecases.IsConfigured

/**
 * The main screen: the session (logout, by the patron or because the login failed, and the way
 * back to the splash), the deep link the screen was opened with, the start-up prompts and the
 * section switches asked for from elsewhere. The premium, billing, theme, review, bookshelf,
 * locale, messages and SSO dependencies that its definition passes are not used by these.
 */
class MainViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val getStartupDataUseCase: GetStartupDataUseCase,
    isPremiumUseCase: IsPremiumUseCase,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    getThemeUseCase: GetThemeUseCase,
    billingStatusUseCase: GetBillingStatusUseCase,
    reviewStatusUseCase: ReviewStatusUseCase,
    observeAppStateUseCase: ObserveAppStateUseCase,
    private val getUpgradeStatusUseCase: GetUpgradeStatusUseCase,
    observeBookshelfUseCase: ObserveAllRecordsUseCase,
    getCurrentLocale: String,
    private val clearCacheUseCase: ClearCache,
    private val getDeviceRootedStatus: GetDeviceRootedStatus,
    private val isConfigured: CheckConfigurationUseCase,
    private val isReadyToProceedUseCase: IsReadyToProceedUseCase,
    observeMessagesUseCase: ObserveMessagesUseCase,
    isConfiguredUseCase: IsConfigured,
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
    private var offline = false

    /** Offline, the screen switches to the bookshelf; back online, the configuration is fetched anew. */
    init {
        viewModelScope.launch {
            observeAppStateUseCase().collect { online ->
                if (!online) showBookshelf()
                else if (offline) getConfigUseCase().catch { }.collect()
                offline = !online
            }
        }
    }

    /**
     * The screen's first start: the device check, the start-up prompts (introduction, forced
     * password change, what's new, onboarding), the bookshelf when offline and the link it was
     * opened with.
     */
    fun onCreateView(isNotificationIntent: Boolean, deepLink: String?) {
        viewModelScope.launch {
            val data = getStartupDataUseCase().catch { }.firstOrNull() ?: return@launch
            val whatsNew = getUpgradeStatusUseCase()
            _state.update {
                it.copy(
                    userPhotoUrl = data.userPhotoUrl,
                    shouldShowIntroduction = data.showIntroduction,
                    isIntroductionHidden = data.showWelcome,
                    shouldChangePassword = data.changePassword,
                    shouldShowWhatsNew = whatsNew,
                    shouldOpenOnboarding = data.showOnboarding && isReadyToProceedUseCase.isReadyToProceed(),
                    isLinked = data.isLinked
                )
            }
        }
        if (!checkConnectivityUseCase()) showBookshelf()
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
     * (record/ID), a list (list/ID) or a search (search, with the link's query). Without a
     * session no link opens: the screen goes back to the splash (the login).
     */
    private fun openDeepLink(link: String) {
        if (!isConfigured()) return checkSession()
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
     * Ends the session: the data kept on the device for the patron is cleared (the local session,
     * the server's, the cookies and the data kept for offline use). With a message, it is shown
     * before going back to the splash; without, the screen goes back at once.
     */
    fun userLogout(message: String = "") {
        if (loggingOut) return
        loggingOut = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) { clearCacheUseCase.clear() }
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
        if (!loggingOut && !isConfigured()) {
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
