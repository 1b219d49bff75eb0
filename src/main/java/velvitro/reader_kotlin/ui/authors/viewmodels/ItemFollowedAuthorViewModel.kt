package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.authors.model.FollowedAuthorUi
import es.velvitro.secdigilib.R

/**
 * One followed author's row: its name, no picture, and a card colour that alternates by position.
 */
class ItemFollowedAuthorViewModel {
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    var background: String? = null
        private set
    var colorBackground: Int = R.color.color_02
        private set

    fun bind(author: FollowedAuthorUi, position: Int) {
        _name.value = author.name
        colorBackground = if (position % 2 == 0) R.color.color_02 else R.color.app_color
    }
}
