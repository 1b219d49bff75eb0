package introduction

import android.app.Activity
import app.data.UserSettings
import app.dialog.HtmlMessageDialog
import es.velvitro.secdigilib.R
import org.koin.java.KoinJavaComponent

/**
 * The library's introduction for the patron: its first-login message in full, or its login
 * message as the short version. Nothing shows when the library has none.
 */
class IntroductionFlow(
    private val activity: Activity,
    private val fullIntroduction: Boolean
) {

    fun show() {
        val config = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getConfiguration() ?: return
        val message = if (fullIntroduction) config.firstLoginMessage else config.loginMessage
        if (message.isNotEmpty()) HtmlMessageDialog(activity, message, R.drawable.i_intro_24).show()
    }
}
