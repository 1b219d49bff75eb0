package introduction

import android.app.Activity

/**
 * Starts the library's introduction tour for result 12, in full or its short version; the
 * activity learns in onActivityResult that the tour was closed.
 */
class IntroductionFlow(
    private val activity: Activity,
    private val fullIntroduction: Boolean
) {

    fun show() {
        activity.startActivityForResult(IntroductionActivity.newIntent(activity, fullIntroduction), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 12
    }
}
