package velvitro.reader_kotlin.ui.more.viewmodels

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.Configuration2
import app.model.ItemMore
import app.model.ItemsShowMore
import app.model.MenuItemsConfig
import app.onboarding.domain.ObserveStatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import user.UserRepository
import usecases.GetClientLibrary
import usecases.GetLibraries
import usecases.GetNotificationCount
import usecases.GetPatronInfo

/**
 * The More section (phones): the patron and library at its top and the side menu's entries,
 * those the library's configuration turns on, the notifications with the unread count and the
 * introduction where the app offers it in the menu.
 */
class MoreViewModel(
    private val sharedPrefs: UserRepository,
    private val notificationCount: GetNotificationCount,
    private val getUserData: GetPatronInfo,
    private val clientLibrary: GetClientLibrary,
    private val getLibraries: GetLibraries,
    private val observeUserStatusUseCase: ObserveStatusUseCase,
    private val showIntroductionOnMenu: Boolean
) : ViewModel() {

    /**
     * items.showNotification holds the visibility of the unread count (showItem) and the count
     * (valueItem); showGroup adds the user groups to the patron's account (a patron with groups).
     */
    data class MoreUiState(
        val name: String = "",
        val libraryName: String = "",
        val items: ItemsShowMore = ItemsShowMore(),
        val showGroup: Boolean = false,
        val supportMessage: String = "",
        val helpUrl: String = ""
    )

    private val _state = MutableStateFlow(MoreUiState())
    val state: StateFlow<MoreUiState> = _state.asStateFlow()

    init {
        val config = getUserData()
        _state.update {
            it.copy(name = sharedPrefs.getUserName(), supportMessage = config.supportMessage, helpUrl = config.helpUrlApps)
        }
        viewModelScope.launch {
            clientLibrary().catch { }.collect { library -> _state.update { it.copy(libraryName = library?.name.orEmpty()) } }
        }
        viewModelScope.launch {
            getLibraries().catch { }.collect { menu ->
                _state.update { it.copy(items = menu.toItems(config, it.items.showNotification)) }
            }
        }
        viewModelScope.launch {
            observeUserStatusUseCase().catch { }.collect { groups ->
                _state.update { it.copy(showGroup = groups?.hasGroups == true) }
            }
        }
    }

    /**
     * The unread count and the patron's name, read anew each time the section shows (notifications
     * read or deleted, the name edited in the account meanwhile).
     */
    fun refreshNotificationCount() {
        _state.update { it.copy(name = sharedPrefs.getUserName()) }
        viewModelScope.launch {
            notificationCount().catch { }.collect { count ->
                val notification = ItemMore(if (count > 0) View.VISIBLE else View.GONE, count)
                _state.update { it.copy(items = it.items.copy(showNotification = notification)) }
            }
        }
    }

    private fun MenuItemsConfig.toItems(config: Configuration2, notification: ItemMore) = ItemsShowMore(
        showUserHistory = config.showUserHistory,
        showLists = true,
        showBookClub = showBookClub,
        showStatistics = showStatistics,
        showHelp = showHelp,
        showSettings = showSettings,
        showPurchaseSuggestion = showPurchaseSuggestion,
        showIntroduction = showIntroductionOnMenu && showIntroduction,
        showHold = showHold,
        showOnBoarding = showOnBoarding,
        showChallenges = showChallenges,
        showGamification = showGamification,
        showSupport = showSupport,
        showRecommended = true,
        showNotification = notification,
        showEvents = config.showEventsSection,
        showCareerPlan = showCareerPlan,
        showInvitations = showInvitations,
        showBadges = showBadges
    )
}
