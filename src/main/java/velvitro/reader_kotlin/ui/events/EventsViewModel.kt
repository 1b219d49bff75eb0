package velvitro.reader_kotlin.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DataSource
import app.data.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The library's events as the menu shows them: whether the library has the section, and how
 * many of the coming month's events the patron has not seen yet.
 */
class EventsViewModel(
    private val dataSource: DataSource,
    private val userSettings: UserSettings
) : ViewModel() {

    data class EventsUiState(
        val visible: Boolean = false,
        val badgeCount: Int = 0
    )

    private val _eventsState = MutableStateFlow(EventsUiState())
    val eventsState: StateFlow<EventsUiState> = _eventsState.asStateFlow()

    init {
        val visible = userSettings.getConfiguration()?.showEventsSection == true
        _eventsState.value = EventsUiState(visible = visible)
        if (visible) loadBadge()
    }

    private fun loadBadge() {
        viewModelScope.launch {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val from = Calendar.getInstance()
            val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            runCatching { dataSource.getEventsCalendar(format.format(from.time), format.format(to.time)) }
                .onSuccess { calendar ->
                    val seen = userSettings.getLastSeenEventIds().toSet()
                    _eventsState.value = _eventsState.value.copy(badgeCount = calendar.events.count { it.id !in seen })
                }
        }
    }
}
