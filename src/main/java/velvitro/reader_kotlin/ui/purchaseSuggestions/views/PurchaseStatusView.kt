package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.model.PurchaseStatus
import es.velvitro.secdigilib.R

/** The label of a purchase suggestion's status (waiting, bought, refused). */
class PurchaseStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** status is one of PurchaseStatus's names. */
    fun setStatus(status: String) {
        setText(
            when (PurchaseStatus.valueOf(status)) {
                PurchaseStatus.WAITING -> R.string.PURCHASE_STATUS_WAITING
                PurchaseStatus.BOUGHT -> R.string.PURCHASE_STATUS_BOUGHT
                PurchaseStatus.REFUSED -> R.string.PURCHASE_STATUS_REFUSED
            }
        )
    }
}
