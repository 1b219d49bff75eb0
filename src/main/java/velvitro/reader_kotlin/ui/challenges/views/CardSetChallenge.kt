/*
 * Shows a challenge set header whose title and subtitle can come from XML attributes of the
 * card_set_challenge styleable, otherwise keeping the layout's own text.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.CardSetChallengeBinding
import app.resources.StyleableIds

class CardSetChallenge @JvmOverloads constructor (
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val binding: CardSetChallengeBinding =
        CardSetChallengeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.also {
            // Both strings are read before recycle() releases the TypedArray, and a missing
            // attribute gives null, which leaves that text view as inflated.
            context.obtainStyledAttributes(it, StyleableIds.card_set_challenge).run {
                val title = getString(0)
                val subtitle = getString(1)
                recycle()

                title?.also(binding.titleText::setText)
                subtitle?.also(binding.subtitleText::setText)
            }
        }
    }

}
