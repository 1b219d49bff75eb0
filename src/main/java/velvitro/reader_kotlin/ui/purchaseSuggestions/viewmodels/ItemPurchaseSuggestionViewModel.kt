/*
 * Holds the display values of one purchase suggestion as LiveData. `bind` copies the title, author
 * and status, and formats the two dates, using "--/--/--" when a date is not set.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import app.model.PurchaseStatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.utils.DateFormatConfig

import app.model.PurchaseSuggestion

class ItemPurchaseSuggestionViewModel: ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _author = MutableLiveData<String>()
    val author: LiveData<String> = _author
    private val _status = MutableLiveData<PurchaseStatus>()
    val status: LiveData<PurchaseStatus> = _status
    private val _requestDate = MutableLiveData<String>()
    val requestDate: LiveData<String> = _requestDate
    private val _responseDate = MutableLiveData<String>()
    val responseDate: LiveData<String> = _responseDate

    fun bind(item: PurchaseSuggestion) {
        _title.value = item.title
        _author.value = item.author
        _status.value = item.status
        // A request date of 0 or less counts as unset.
        _requestDate.value = if (item.requestDate > 0) {
            DateFormatConfig.formatDate(item.requestDate)
        } else {
            "--/--/--"
        }
        // The response date is shown only when it is positive and the status is not WAITING. A
        // WAITING item keeps the placeholder even if it has a response date.
        _responseDate.value =
            if (item.responseDate > 0 && item.status != PurchaseStatus.WAITING) {
                DateFormatConfig.formatDate(item.responseDate)
            } else {
                "--/--/--"
            }
    }

}
