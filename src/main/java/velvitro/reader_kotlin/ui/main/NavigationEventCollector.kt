/*
 * Turns navigation view model events into tab selection on the activity. ShowMore selects the More
 * tab, ShowNotifications selects the notifications tab, and every other event is ignored here.
 */
package velvitro.reader_kotlin.ui.main

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel

class NavigationEventCollector(
    private val activity: MainActivity
) : FlowCollector<NavigationViewModel.NavigationEvent> {

    override suspend fun emit(value: NavigationViewModel.NavigationEvent) {
        handleNavigationEvent(value)
    }

    private suspend fun handleNavigationEvent(event: NavigationViewModel.NavigationEvent) {
        // The else branch makes any further NavigationEvent a no-op for this collector.
        when (event) {
            NavigationViewModel.NavigationEvent.ShowMore -> {
                activity.selectMoreTab()
            }

            NavigationViewModel.NavigationEvent.ShowNotifications -> {
                activity.selectNotificationsTab()
            }

            else -> Unit
        }
    }
}
