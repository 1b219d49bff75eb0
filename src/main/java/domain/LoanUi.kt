package domain

import androidx.annotation.DrawableRes
import state.LoanState

/**
 * A loan as a row of the bookshelf shows it. fullRecordId is the key the device keeps the title
 * under, loanId the checkout's id; the other details are filled in after the loan is made, and
 * copy() leaves them out.
 */
data class LoanUi(
    val fullRecordId: String,
    val loanId: String,
    val title: String,
    val author: String,
    val stateUi: LoanState,
    val downloadInfo: String?,
    val hideProgress: Boolean,
    val returnable: Boolean
) {
    /** Percentage read, 0 to 100. */
    var readingProgress: Int = 0
    /** When the title was last opened (epoch milliseconds), null when never. */
    var lastUse: Long? = null
    var coverUrl: String = ""
    /** No icon (0) until the format is known. */
    var formatIcon = FormatIcon(0, "")
    /** Size of the title in bytes, 0 when unknown. */
    var fileSize: Long = 0
    /** When the loan ends (epoch milliseconds), 0 when unknown. */
    var expirationDate: Long = 0
    var renewable: Boolean = false
}

/** The icon of a loan's format and the format's name, which describes it. */
data class FormatIcon(@DrawableRes val icon: Int, val description: String)
