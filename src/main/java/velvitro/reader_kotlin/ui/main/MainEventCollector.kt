/*
 * Turns one-off main view model events into bottom tab selection on the activity. ShowBookshelf
 * selects the bookshelf tab and ShowHome selects the home tab.
 */
package velvitro.reader_kotlin.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MainEventCollector(
    private val activity: MainActivity
) : FlowCollector<MainViewModel.MainEvent> {

    override suspend fun emit(value: MainViewModel.MainEvent) {
        handleMainEvent(value)
    }

    private suspend fun handleMainEvent(event: MainViewModel.MainEvent) {
        when (event) {
            MainViewModel.MainEvent.ShowBookshelf -> {
                activity.selectBookshelfTab()
            }

            MainViewModel.MainEvent.ShowHome -> {
                activity.selectHomeTab()
            }
        }
    }
}
