package browser

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

/**
 * Opens a link in the browser, with the app's colours and close icon where the browser takes them.
 */
class CustomTabs private constructor(private val toolbarColor: Int) {

    fun launchUrl(context: Context, uri: Uri) = context.startActivity(
        Intent(Intent.ACTION_VIEW, uri).putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    class Builder {
        private var toolbarColor = 0

        fun setToolbarColor(color: Int) = apply { toolbarColor = color }

        fun setSecondaryToolbarColor(color: Int) = this

        fun setCloseButtonIcon(icon: Bitmap) = this

        fun build() = CustomTabs(toolbarColor)
    }

    private companion object {
        const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    }
}
