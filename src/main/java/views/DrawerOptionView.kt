/*
 * Builds a side-menu row in code as a horizontal LinearLayout of icon, title and badge, with no
 * layout file. The title and the content description are set together through text, so
 * accessibility services read what is shown. Callers set selection, badge and settings style
 * through setSelectedItem, setBadge and setSettingsStyle. The last only sets a flag that onDraw
 * reads to draw a line along the top edge.
 */
package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import es.velvitro.secdigilib.R

/**
 * One entry of the side menu: icon, title and a badge (a count; hidden when empty or 0). The
 * selected entry gets the highlighted background; the settings entry a line above it.
 */
class DrawerOptionView(
    context: Context,
    @StringRes title: Int,
    @DrawableRes icon: Int
) : LinearLayout(context) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val badgeView = TextView(context)
    /**
     * The stroke is 1dp converted to pixels.
     */
    private val separator = Paint().apply { color = 0x1F000000; strokeWidth = dp(1).toFloat() }
    /**
     * Once set by setSettingsStyle it stays on; nothing here clears it.
     */
    private var settingsStyle = false

    var text: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
            contentDescription = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(48)
        setPadding(dp(16), dp(8), dp(16), dp(8))
        isClickable = true
        isFocusable = true
        // LinearLayout skips onDraw by default; without this call the settings line would never be
        // drawn.
        setWillNotDraw(false)

        iconView.setImageResource(icon)
        addView(iconView, LayoutParams(dp(24), dp(24)))

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.maxLines = 1
        // Zero width with weight 1 lets the title take the space the icon and badge leave.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(16) })

        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        badgeView.setTypeface(badgeView.typeface, Typeface.BOLD)
        badgeView.visibility = GONE
        addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        text = context.getString(title)
    }

    fun setSelectedItem(selected: Boolean) {
        isSelected = selected
        background = if (selected) ContextCompat.getDrawable(context, R.drawable.drawer_item_selected) else null
    }

    fun setBadge(badge: String) {
        badgeView.text = badge
        // Only "" and "0" hide the badge; any other text, such as "00", shows as given.
        badgeView.visibility = if (badge.isEmpty() || badge == "0") GONE else VISIBLE
    }

    fun setSettingsStyle() {
        settingsStyle = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (settingsStyle) canvas.drawLine(0f, 0f, width.toFloat(), 0f, separator)
    }

    /**
     * Converts dp to pixels and truncates: at density 1.5, dp(16) is 24 and dp(1) is 1.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
