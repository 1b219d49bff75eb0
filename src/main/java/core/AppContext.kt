package core

import android.content.Context

/** The application's context, for view models that read the app's strings. */
class AppContext(val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)
}
