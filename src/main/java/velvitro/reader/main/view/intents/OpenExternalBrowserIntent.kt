package velvitro.reader.main.view.intents

import android.content.Context
import org.koin.java.KoinJavaComponent
import utils.StringUtils

/** Opens the web page in the device's browser, outside the app. */
class OpenExternalBrowserIntent(private val url: String) {

    fun launch() = StringUtils.openUrl(url, KoinJavaComponent.get<Context>(Context::class.java))

    fun open() = launch()
}
