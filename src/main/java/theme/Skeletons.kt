package theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.faltenreich.skeletonlayout.SkeletonConfig
import es.velvitro.secdigilib.R

/** The loading placeholders in the app's skeleton colour. */
fun Context.skeletonColor(): SkeletonConfig =
    SkeletonConfig.default(this).apply { maskColor = ContextCompat.getColor(this@skeletonColor, R.color.skeleton_color) }
