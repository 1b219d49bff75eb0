package extensions

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the view while visible holds, else removes it from the layout. */
fun View.changeVisibility(visible: Boolean) = setVisible(visible)

/** Loads the image (an address or a drawable) into the view; nothing for none. */
fun ImageView.loadImage(image: Any?) {
    if (image != null && image != "") Glide.with(this).load(image).into(this)
}

/** Shows the view, or removes it from the layout (GONE). */
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
