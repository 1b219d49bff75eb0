package velvitro.reader.galleryImages.view.intents

import android.content.Context
import android.content.Intent
import velvitro.reader.galleryImages.view.GalleryImagesActivity

/**
 * Opens the gallery on these images (their addresses), at the one of this position.
 */
class GalleryImageIntent(private val context: Context, images: List<String>, position: Int) :
    Intent(context, GalleryImagesActivity::class.java) {

    init {
        putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
        putExtra(EXTRA_POSITION, position)
    }

    fun launch() = context.startActivity(this)

    fun start() = launch()

    companion object {
        const val EXTRA_IMAGES = "extra_gallery_images"
        const val EXTRA_POSITION = "extra_gallery_position"
    }
}
