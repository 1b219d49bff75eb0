/*
 * Collects the update view model's state into UpdateStateCollector, suspending until the flow ends
 * or the coroutine is cancelled.
 */
package velvitro.reader_kotlin.ui.main

class UpdateAppEventsJob(
    private val activity: MainActivity
) {

    suspend fun run() {
        activity.updateAppViewModel.updateState.collect(UpdateStateCollector(activity))
    }
}
