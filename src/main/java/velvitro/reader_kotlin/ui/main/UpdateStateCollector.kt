/*
 * Turns app update states into UI actions. An unsupported Android version shows a non-cancelable
 * dialog, an available update starts a flexible or immediate update through the activity's
 * launcher, and a downloaded update shows a prompt to complete it. Idle does nothing.
 */
package velvitro.reader_kotlin.ui.main

import dialogs.AlertDialogs
import es.velvitro.secdigilib.R
import app.common.TextFormatter
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel

class UpdateStateCollector(
    private val activity: MainActivity
) : FlowCollector<UpdateAppViewModel.UpdateState> {

    override suspend fun emit(value: UpdateAppViewModel.UpdateState) {
        handleUpdateState(value)
    }

    private suspend fun handleUpdateState(state: UpdateAppViewModel.UpdateState) {
        when (state) {
            UpdateAppViewModel.UpdateState.UnsupportedAndroid -> {
                AlertDialogs.show(
                    activity,
                    false,
                    title = activity.getString(R.string.REUSABLE_KEY_ACCEPT),
                    message = activity.getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION)
                )
            }

            is UpdateAppViewModel.UpdateState.UpdateAvailable -> {
                // Update types other than FLEXIBLE and IMMEDIATE fall to else, so such an
                // available update starts nothing.
                when (state.type) {
                    UpdateAppViewModel.UpdateType.FLEXIBLE -> {
                        // Both paths give the view model the same update info and the activity's
                        // updateAppLauncher; only the view model method differs.
                        activity.updateAppViewModel.onStartAppUpdateFlexible(
                            state.info,
                            activity.updateAppLauncher
                        )
                    }

                    UpdateAppViewModel.UpdateType.IMMEDIATE -> {
                        activity.updateAppViewModel.onStartAppUpdateImmediate(
                            state.info,
                            activity.updateAppLauncher
                        )
                    }

                    else -> Unit
                }
            }

            UpdateAppViewModel.UpdateState.Downloaded -> {
                // The prompt gets CompleteUpdateAction as its callback, which calls
                // onCompleteUpdate on the view model.
                TextFormatter.showCompleteUpdate(
                    activity,
                    CompleteUpdateAction(activity)
                )
            }

            // Idle is matched explicitly and ignored.
            UpdateAppViewModel.UpdateState.Idle -> Unit
        }
    }
}
