package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/** A search bar: its text is searched when the keyboard's search key is pressed. */
class SearchTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun onSearch(query: String)
    }

    private val editText = EditText(context).apply {
        id = es.velvitro.secdigilib.R.id.search_suggest_edit
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setHint(es.velvitro.secdigilib.R.string.SUGGEST_PURCHASE_SEARCH_HINT)
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Sends the text to the listener on the search key. */
    fun setSearchText(listener: Listener) {
        editText.setOnEditorActionListener { _, _, _ -> listener.onSearch(editText.text.toString()); true }
    }

    fun setSearchEditText(text: String) {
        editText.setText(text)
    }
}
