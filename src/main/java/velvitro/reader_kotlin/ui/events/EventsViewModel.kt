package velvitro.reader_kotlin.ui.events

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.usecases.GetPagedItemsUseCase
import events.EventsCacheUseCase
import events.EventsDateFormatter
import events.EventsDetailUseCase
import events.EventsFilterUseCase
import events.EventsListUseCase
import events.EventsRepository
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reading.ReadingProgressUseCase
import resources.ResourceProvider
import usecases.GetPatronInfo
import velvitro.reader.domain.events.Event
import velvitro.reader.domain.events.ReminderTime
import velvitro.reader.utils.network.exceptions.serverMessage

/**
 * The library's events: whether the library has the section, how many of its coming events the
 * patron has not seen yet (the menu's badge), and the list under day headers, each event with its
 * reminder. Opening the screen marks its events seen and scrolls to the first new one.
 * eventsRepository, pagedItemsUseCase and readingProgressUseCase are taken as the definition
 * names them; the events come through eventsListUseCase.
 */
class EventsViewModel(
    private val eventsListUseCase: EventsListUseCase,
    private val eventsFilterUseCase: EventsFilterUseCase,
    private val eventsCacheUseCase: EventsCacheUseCase,
    private val dateFormatter: EventsDateFormatter,
    private val eventsRepository: EventsRepository,
    private val eventsDetailUseCase: EventsDetailUseCase,
    private val getPatronInfo: GetPatronInfo,
    private val readingStatsUseCase: Analytics,
    private val pagedItemsUseCase: GetPagedItemsUseCase,
    private val readingProgressUseCase: ReadingProgressUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    data class EventsUiState(
        val visible: Boolean = false,
        val badgeCount: Int = 0,
        val events: List<EventItem> = emptyList(),
        val loading: Boolean = false,
        val profile: String = "",
        val title: String = "",
        val scrollPosition: Int = 0
    )

    sealed class NavigationEffect {
        data class ShowAlert(val message: String, val title: String) : NavigationEffect()
        data class Navigate(val destination: String) : NavigationEffect()
    }

    data class NavigationState(val effect: NavigationEffect? = null)

    private val _eventsState = MutableStateFlow(EventsUiState())
    val eventsState: StateFlow<EventsUiState> = _eventsState.asStateFlow()

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /** Whether the events screen is open, so that the events loaded count as seen. */
    private var onScreen = false

    init {
        val configuration = getPatronInfo()
        _eventsState.value = EventsUiState(
            visible = configuration.showEventsSection,
            profile = configuration.solutionType,
            title = configuration.getLearningExperienceLabel()
        )
        if (configuration.showEventsSection) load()
    }

    private fun load() {
        viewModelScope.launch {
            _eventsState.value = _eventsState.value.copy(loading = true)
            val loaded = runCatching { eventsListUseCase() }
            loaded.exceptionOrNull()?.let { error ->
                _eventsState.value = _eventsState.value.copy(loading = false)
                _navigationState.value = NavigationState(NavigationEffect.ShowAlert(error.serverMessage().ifEmpty { resourceProvider.getString(R.string.REUSABLE_KEY_GENERIC_ERROR) }, ""))
                return@launch
            }
            val events = loaded.getOrThrow().map(eventsDetailUseCase::withReminder)
            val new = eventsFilterUseCase(events)
            if (onScreen) eventsCacheUseCase.save(events.map { it.id })
            val items = events.groupBy { it.startDate?.let(dateFormatter::day).orEmpty() }.flatMap { (day, dayEvents) ->
                listOf(EventItem(day)) + dayEvents.map { EventItem(day, it, it.startDate?.let(dateFormatter::time).orEmpty()) }
            }
            _eventsState.value = _eventsState.value.copy(
                loading = false,
                events = items,
                badgeCount = if (onScreen) 0 else new.size,
                scrollPosition = new.firstOrNull()?.let { first -> items.indexOfFirst { it.event?.id == first.id } } ?: 0
            )
        }
    }

    fun onEventsSeen() {
        onScreen = true
    }

    fun onResumeEventsScreen() = load()

    fun onClearEventsSeen() = eventsCacheUseCase.save(emptyList())

    fun onAddReminder(event: Event, time: ReminderTime) {
        eventsDetailUseCase.addReminder(event, time)
        load()
    }

    fun onRemoveReminder(event: Event) {
        eventsDetailUseCase.removeReminder(event)
        load()
    }

    fun onEventSelected(event: Event) {
        readingStatsUseCase.trackEvent("EVENT_OPEN")
        // An event opens the catalogue's title it is about, else its message.
        _navigationState.value = NavigationState(
            event.recordId?.let { NavigationEffect.Navigate(it) } ?: NavigationEffect.ShowAlert(event.description, event.title)
        )
    }

    /** The button that leads to the learning experiences tells where they are. */
    fun sendRequestSearch() {
        _navigationState.value = NavigationState(NavigationEffect.ShowAlert(_eventsState.value.title, ""))
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState()
    }
}
