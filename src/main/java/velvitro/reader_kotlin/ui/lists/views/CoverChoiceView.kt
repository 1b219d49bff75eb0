/*
 * Draws each title of recordItems as a RadioButton in the grid and keeps one chosen index in
 * selectedRecords. Setting recordItems resets the choice to the pre-selectable index, so
 * setPreSelectableIndex must be called before the items are set. A click replaces the choice and
 * redraws every button.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.RadioButton
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * The titles of a list as a grid of spanCount columns, of which one is chosen (the pre-selectable
 * one at first); selectedRecords holds the chosen one's index.
 */
class CoverChoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {

    var spanCount: Int
        get() = columnCount
        set(value) {
            columnCount = value
        }

    val selectedRecords = mutableListOf<Int>()

    private var preSelectableIndex = -1

    var recordItems: List<UserListItemUi> = emptyList()
        set(value) {
            field = value
            selectedRecords.clear()
            // An index outside the titles leaves nothing chosen, for example -1, or 3 when there
            // are three titles.
            if (preSelectableIndex in value.indices) selectedRecords.add(preSelectableIndex)
            showItems()
        }

    fun initView() {
        spanCount = 2
    }

    fun setPreSelectableIndex(preSelectableIndex: Int) {
        this.preSelectableIndex = preSelectableIndex
    }

    private fun showItems() {
        removeAllViews()
        recordItems.forEachIndexed { index, item ->
            val button = RadioButton(context)
            button.text = item.title
            button.isChecked = index in selectedRecords
            button.setOnClickListener {
                // Redrawing all the buttons unchecks the one chosen before, so only one choice
                // stays.
                selectedRecords.clear()
                selectedRecords.add(index)
                showItems()
            }
            addView(button)
        }
    }
}
