package velvitro.reader_kotlin.ui.main.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.LibraryRepository
import app.data.UserSettings
import app.model.MenuItemsConfig
import app.onboarding.domain.DrawerMenuUseCase
import app.onboarding.domain.ObserveStatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ralvorio.WebCookieManager
import usecases.GetLibraries
import usecases.GetPatronInfo

/**
 * The tablet's side menu: the patron and library shown at its top, the sections it lists (the
 * menu's entries for the library, the history only when the patron has read something), its
 * collapsed state, the support entry and a section another screen asks to open. As on phones'
 * More, the patron's account offers the user groups to a patron with groups (showGroup).
 */
class DrawerViewModel(
    private val userSettings: UserSettings,
    private val libraryRepository: LibraryRepository,
    private val getPatronInfo: GetPatronInfo,
    private val cookieManager: WebCookieManager,
    private val getLibraries: GetLibraries,
    private val drawerMenuUseCase: DrawerMenuUseCase,
    private val showIntroductionOnMenu: Boolean
) : ViewModel(), KoinComponent {

    private val observeUserStatusUseCase: ObserveStatusUseCase by inject()

    enum class DrawerMenuItem {
        CATALOG, SEARCH, BOOKSHELF, LIST, HISTORY, HOLD, CAREER_PLAN, PURCHASE_SUGGESTION, STATISTICS,
        BOOK_CLUB, INTRODUCTION, ONBOARDING, SHARE, NOTIFICATIONS, CHALLENGES, GAMIFICATION, SETTINGS,
        HELP, SUPPORT, INFO, INVITATION, EVENTS
    }

    /** Sections other screens can ask the menu to open, with the menu entry of each. */
    enum class Destination(val item: DrawerMenuItem) {
        BOOKSHELF(DrawerMenuItem.BOOKSHELF),
        HOLD(DrawerMenuItem.HOLD),
        CATALOG(DrawerMenuItem.CATALOG),
        NOTIFICATIONS(DrawerMenuItem.NOTIFICATIONS)
    }

    /**
     * showSupport asks to open helpUrl and supportMessage to show that message, both once;
     * destination is a section asked for and not yet opened.
     */
    data class DrawerUiState(
        val name: String = "",
        val imageUrl: String = "",
        val shouldShowError: Boolean = false,
        val userPhotoUpdated: Boolean = false,
        val showSupport: Boolean = false,
        val supportMessage: String = "",
        val helpUrl: String = "",
        val visibleItems: List<DrawerMenuItem> = emptyList(),
        val profileType: String = "",
        val bookClubText: String = "",
        val menuItemsConfig: MenuItemsConfig = MenuItemsConfig(),
        val showGroup: Boolean = false,
        val destination: Destination? = null
    )

    private val _state = MutableStateFlow(DrawerUiState())
    val state: StateFlow<DrawerUiState> = _state.asStateFlow()

    private val _collapsedState = MutableStateFlow(false)
    val collapsedState: StateFlow<Boolean> = _collapsedState.asStateFlow()

    init {
        loadUser()
        loadMenu()
        viewModelScope.launch {
            observeUserStatusUseCase().catch { }.collect { groups ->
                _state.update { it.copy(showGroup = groups?.hasGroups == true) }
            }
        }
    }

    private fun loadUser() {
        val config = userSettings.getConfiguration()
        _state.update {
            it.copy(
                name = userSettings.getUserInfo()?.name?.ifEmpty { null } ?: userSettings.getUserName(),
                imageUrl = userSettings.getClientLibrary().favicon,
                helpUrl = config?.helpUrlApps.orEmpty(),
                profileType = config?.customerTypeData?.type.orEmpty(),
                bookClubText = config?.bookClubName.orEmpty()
            )
        }
    }

    private fun loadMenu() {
        viewModelScope.launch {
            getLibraries()
                .catch { _state.update { it.copy(shouldShowError = true) } }
                .collect { config -> _state.update { it.copy(menuItemsConfig = config) } }
        }
        // The entries are set once, as the menu adds their views once.
        viewModelScope.launch {
            val hasHistory = libraryRepository.pagedList(0, 1).catch { emit(emptyList()) }.first().isNotEmpty()
            drawerMenuUseCase(showIntroductionOnMenu)
                .catch { _state.update { it.copy(shouldShowError = true) } }
                .collect { items ->
                    _state.update { it.copy(visibleItems = items.filter { item -> item != DrawerMenuItem.HISTORY || hasHistory }) }
                }
        }
    }

    fun onChangeCollapseState() {
        _collapsedState.update { !it }
    }

    fun onDestinationSelected(destination: Destination) {
        _state.update { it.copy(destination = destination) }
    }

    fun onNavigationDone() {
        _state.update { it.copy(destination = null) }
    }

    fun onUserPhotoChanged() {
        _state.update { it.copy(userPhotoUpdated = true) }
    }

    fun onUserPhotoUpdated() {
        _state.update { it.copy(userPhotoUpdated = false) }
    }

    fun onErrorShown() {
        _state.update { it.copy(shouldShowError = false) }
    }

    /**
     * Without a connection the error is shown; else the library's support message when it has
     * one, or its help page.
     */
    fun onSupportClicked() {
        if (!cookieManager.isNetworkAvailable()) {
            _state.update { it.copy(shouldShowError = true) }
            return
        }
        val message = getPatronInfo().supportMessage
        _state.update {
            if (message.isNotEmpty()) it.copy(supportMessage = message) else it.copy(showSupport = true)
        }
    }

    fun supportLoaded() {
        _state.update { it.copy(showSupport = false, supportMessage = "") }
    }
}
