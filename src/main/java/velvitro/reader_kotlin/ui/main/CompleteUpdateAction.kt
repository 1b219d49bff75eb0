/*
 * Callback that tells the activity's update view model to finish the downloaded update.
 */
package velvitro.reader_kotlin.ui.main

class CompleteUpdateAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.updateAppViewModel.onCompleteUpdate()
    }
}
