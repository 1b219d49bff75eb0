package app.account

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the account menu; a titleRes of 0 means no title.
 */
data class AccountMenuItem(
    val id: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val kind: AccountMenuItemKind
)
