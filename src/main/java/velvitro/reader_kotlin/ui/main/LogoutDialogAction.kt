/*
 * Dialog callback that shows the splash screen and marks the logout dialog shown.
 */
package velvitro.reader_kotlin.ui.main

class LogoutDialogAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.showSplash()

        activity.mainViewModel.logoutDialogShown()
    }

}
