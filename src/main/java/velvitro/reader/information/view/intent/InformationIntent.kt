package velvitro.reader.information.view.intent

import android.content.Context
import android.content.Intent
import tl.LegalLink
import velvitro.reader.information.view.InformationActivity

/**
 * Opens a legal page of the library in the app's information screen.
 */
class InformationIntent(private val context: Context, link: LegalLink) : Intent(context, InformationActivity::class.java) {

    init {
        putExtra(InformationActivity.EXTRA_LINK, link.name)
    }

    fun launch() {
        context.startActivity(this)
    }
}
