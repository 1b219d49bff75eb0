package web

import android.content.Context

/**
 * The web pages a screen shows.
 */
class WebHelper(context: Context?)
