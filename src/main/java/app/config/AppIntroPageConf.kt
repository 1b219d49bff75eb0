package app.config

import java.io.Serializable

/**
 * The library's introduction tour: its pages in order, each a title and a text.
 */
data class AppIntroPageConf(val pages: List<AppIntroPage>? = null) : Serializable {

    data class AppIntroPage(val title: String?, val text: String?) : Serializable
}
