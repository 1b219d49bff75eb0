package velvitro.reader.search.model.dao

import android.content.Context
import es.velvitro.secdigilib.R

/** A suggestion of the search box: a recent search of the device (recent), else a title found. */
class SearchSuggest(val text: String, val recent: Boolean) {

    fun getIconRes(context: Context): Int = if (recent) R.drawable.i_history_24 else R.drawable.i_search_bottom_24

    val descriptionRes: Int get() = if (recent) R.string.SEARCH_RECENT else R.string.SEARCH_SUGGESTION
}
