package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Requests to switch the main screen's section, from anywhere in the app. Each request becomes
 * one event, kept until the main screen collects it.
 */
class NavigationViewModel : ViewModel() {

    sealed class NavigationRequest {
        object More : NavigationRequest()
        object Notification : NavigationRequest()
    }

    sealed class NavigationEvent {
        object ShowMore : NavigationEvent()
        object ShowNotifications : NavigationEvent()
    }

    private val events = Channel<NavigationEvent>(Channel.BUFFERED)
    val state: Flow<NavigationEvent> = events.receiveAsFlow()

    fun navigationRequest(request: NavigationRequest) {
        viewModelScope.launch {
            events.send(
                when (request) {
                    NavigationRequest.More -> NavigationEvent.ShowMore
                    NavigationRequest.Notification -> NavigationEvent.ShowNotifications
                }
            )
        }
    }
}
