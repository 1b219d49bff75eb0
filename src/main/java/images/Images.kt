package images

import android.widget.ImageView
import es.velvitro.secdigilib.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.glide.GlideHelper

/** Shows a cover: its address (a String) or a drawable resource (an Int). */
fun ImageView.loadThumbnail(image: Any) {
    if (image is Int) setImageResource(image) else GlideHelper.getInstance().loadImage(image.toString(), this, R.drawable.placeholder_image)
}

fun ImageView.loadFormatIcon(format: BookInfoFormat) {
    setImageResource(format.getIconRes(context))
}

fun ImageView.setIconDrawable(icon: Int) {
    setImageResource(icon)
}

fun ImageView.setStatusIcon(icon: Int) {
    setImageResource(icon)
}
