package widget

import android.content.Context
import android.widget.PopupWindow

/**
 * A popup window of the app, sized to its content.
 */
open class BasePopupWindow(context: Context) : PopupWindow(context)
