/*
 * Builds a full-screen horizontal pager in code: a RecyclerView whose items are ImageViews, each
 * filled through GlideHelper from the image list the intent carries. A snap helper settles each
 * swipe on one image, and the pager first scrolls to the intent's position.
 */
package velvitro.reader.galleryImages.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent
import velvitro.reader.utils.glide.GlideHelper

/**
 * An image gallery: one image a page, swiped sideways, starting at the one asked for.
 */
class GalleryImagesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager shows no pages instead of failing.
        val images = intent.getStringArrayListExtra(GalleryImageIntent.EXTRA_IMAGES).orEmpty()
        val pages = RecyclerView(this)
        pages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pages.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    // Each page fills the pager, so one image spans the screen and the snap helper
                    // stops on it.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                GlideHelper.getInstance().loadImage(images[position], holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        PagerSnapHelper().attachToRecyclerView(pages)
        // For example, position 2 with 5 images opens on the third image.
        pages.scrollToPosition(intent.getIntExtra(GalleryImageIntent.EXTRA_POSITION, 0))
        setContentView(pages)
    }
}
