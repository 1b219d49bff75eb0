package status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.velvitro.secdigilib.R

/** Where a hold stands: waiting for a copy, or a copy kept for the patron (INFORMED, ready to borrow). */
enum class HoldStatus(private val value: String, @DrawableRes val iconRes: Int, @StringRes val label: Int) {
    WAITING("WAITING", R.drawable.i_holds_24, R.string.HOLD_STATUS_WAITING),
    INFORMED("INFORMED", R.drawable.i_check_24, R.string.HOLD_STATUS_INFORMED);

    companion object {
        /** The status the server names; an unknown one is still waiting. */
        fun fromString(status: String): HoldStatus = entries.firstOrNull { it.value.equals(status, true) } ?: WAITING
    }
}
