package velvitro.reader.information.view.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.UserSettings
import es.velvitro.secdigilib.R
import org.koin.java.KoinJavaComponent
import tl.LegalLink

/**
 * Opens a legal page of the library (its configuration's URL, else the app's own) in the browser.
 */
class InformationIntent(private val context: Context, link: LegalLink) : Intent(ACTION_VIEW) {

    init {
        val config = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getConfiguration()
        val url = when (link) {
            LegalLink.PRIVACY -> config?.privatePolicyApps.orEmpty().ifEmpty { context.getString(R.string.privacyUrl) }
            LegalLink.TERMS -> config?.termsUrlApps.orEmpty().ifEmpty { context.getString(R.string.termsUrl) }
        }
        data = Uri.parse(url)
    }

    fun launch() {
        context.startActivity(this)
    }
}
