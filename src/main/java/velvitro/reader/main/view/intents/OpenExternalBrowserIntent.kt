package velvitro.reader.main.view.intents

import android.content.Context
import org.koin.java.KoinJavaComponent
import utils.StringUtils

/**
 * Opens the address in the device's browser, outside the app.
 */
class OpenExternalBrowserIntent(private val url: String) {

    fun open() = StringUtils.openUrl(url, KoinJavaComponent.get(Context::class.java))

    fun launch() = open()
}
