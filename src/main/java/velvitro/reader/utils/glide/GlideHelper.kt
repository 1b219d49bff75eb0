package velvitro.reader.utils.glide

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.java.KoinJavaComponent

/**
 * Loads the app's remote images (covers, logos, avatars) into image views with Glide; preload
 * fetches one into Glide's cache ahead of its view.
 */
class GlideHelper private constructor() {

    fun loadImage(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** As above; with crossFade the image fades in over its placeholder. */
    fun loadImage(url: String?, imageView: ImageView, @DrawableRes placeholder: Int, crossFade: Boolean) {
        val request = Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
        if (crossFade) request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(imageView)
    }

    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun load(url: String?, imageView: ImageView) {
        loadImage(url, imageView)
    }

    fun preload(url: String?) {
        Glide.with(KoinJavaComponent.get<Context>(Context::class.java)).load(url).preload()
    }

    companion object {
        private val instance = GlideHelper()

        @JvmStatic
        fun getInstance(): GlideHelper = instance
    }
}
