package app.extensions

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide

/** Loads the picture at url into the view; without one the view is left empty. */
fun loadImage(view: ImageView, url: String?) {
    if (url == null) view.setImageDrawable(null) else Glide.with(view).load(url).into(view)
}

/** Paints the card with the colour resource. */
fun applyCardColor(card: CardView, colorRes: Int) {
    card.setCardBackgroundColor(ContextCompat.getColor(card.context, colorRes))
}

/** The lifecycle owner of the screen that holds this view: its tree's, or else its screen's own. */
fun View.findLifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner
