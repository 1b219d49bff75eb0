package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import images.loadThumbnail

/**
 * A cover that shows whether its row is selected: swiped right (selected, faded) or back in
 * place, and raised while its row is dragged.
 */
class SelectableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** Shows the cover at the given address. */
    fun setSelectableImage(url: String) = loadThumbnail(url)

    fun swipeRight() {
        isSelected = true
        imageAlpha = 128
    }

    fun resetSwipe() {
        isSelected = false
        imageAlpha = 255
        elevation = 0f
    }

    fun startDrag() {
        elevation = 8f
    }
}
