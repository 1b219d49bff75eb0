package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.model.CatalogItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A row of the catalogue: the carousel's name and titles, and its header's link to the whole
 * carousel, shown only when the carousel has titles.
 */
class CatalogItemViewModel {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    var navigateContentDescription: String = ""
        private set

    var visibilityNavigate: Boolean = false
        private set

    /** Takes the row's carousel; contentDescription is what a screen reader says for its header. */
    fun bind(view: View, item: CatalogItem, contentDescription: String) {
        _title.value = item.name
        _records.value = item.records
        navigateContentDescription = contentDescription
        visibilityNavigate = item.records.isNotEmpty()
    }
}
