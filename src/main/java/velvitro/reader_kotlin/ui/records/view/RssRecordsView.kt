package velvitro.reader_kotlin.ui.records.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

/**
 * A periodical's issues, one a row (its title); a row hands its issue to the item click listener.
 * Once a page is shown, the next one is asked for (the pages shown so far and the issues' count)
 * while pages bring more issues.
 */
class RssRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var records: List<RecordRssUI> = emptyList()
    private var pages = 0
    private var onItemClick: ((RecordRssUI) -> Unit)? = null
    private var loadNextPage: ((Int, Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setRecordItems(items: List<RecordRssUI>) {
        val more = items.size > records.size
        records = items
        removeAllViews()
        records.forEach { record ->
            val row = TextView(context)
            row.text = record.title
            row.setPadding(PADDING, PADDING, PADDING, PADDING)
            row.setOnClickListener { onItemClick?.invoke(record) }
            addView(row)
        }
        if (more) loadNextPage?.invoke(++pages, records.size)
    }

    fun setOnItemClickResource(listener: (RecordRssUI) -> Unit) {
        onItemClick = listener
    }

    /** The listener gets the number of the page to load and the count of issues shown. */
    fun setLoadNextPage(listener: (Int, Int) -> Unit) {
        loadNextPage = listener
    }

    private companion object {
        const val PADDING = 32
    }
}
