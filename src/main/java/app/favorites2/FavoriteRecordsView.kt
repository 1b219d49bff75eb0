package app.favorites2

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import app.favorites.FavoriteRecord
import es.velvitro.secdigilib.R

/**
 * The favourite titles, one a row (title and author); a row opens its title. In selection mode
 * each row is checked or not, and "Remove selected" hands over the checked titles' ids.
 */
class FavoriteRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var records: List<FavoriteRecord> = emptyList()
    private val selected = mutableSetOf<String>()
    private var selectionMode = false
    private var onItemClick: ((FavoriteRecord) -> Unit)? = null
    private var onRemoveSelected: ((List<String>) -> Unit)? = null
    private var loadNextPage: ((Int, Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setRecordItems(items: List<FavoriteRecord>) {
        records = items
        showItems()
    }

    fun setOnItemClickResource(listener: (FavoriteRecord) -> Unit) {
        onItemClick = listener
    }

    fun setOnClickRemoveSelected(listener: (List<String>) -> Unit) {
        onRemoveSelected = listener
    }

    /** The listener gets the count of titles shown and the last one's index, to load the next page. */
    fun setLoadNextPage(listener: (Int, Int) -> Unit) {
        loadNextPage = listener
    }

    fun enableSelectionMode() {
        selectionMode = true
        showItems()
    }

    fun disableSelectionMode() {
        selectionMode = false
        selected.clear()
        showItems()
    }

    private fun showItems() {
        removeAllViews()
        records.forEach { record ->
            val row = CheckBox(context)
            row.text = listOfNotNull(record.title, record.author).joinToString(" · ")
            row.buttonDrawable = if (selectionMode) row.buttonDrawable else null
            row.isChecked = record.recordId in selected
            row.setOnClickListener {
                if (!selectionMode) onItemClick?.invoke(record)
                else if (!selected.add(record.recordId)) selected.remove(record.recordId)
            }
            addView(row)
        }
        if (selectionMode) {
            val remove = Button(context)
            remove.setText(R.string.LISTS_REMOVE_SELECTED)
            remove.setOnClickListener { onRemoveSelected?.invoke(selected.toList()) }
            addView(remove)
        } else if (records.isNotEmpty()) {
            loadNextPage?.invoke(records.size, records.size - 1)
        }
    }
}
