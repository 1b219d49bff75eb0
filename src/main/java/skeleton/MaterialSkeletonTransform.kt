package skeleton

import android.content.Context
import com.faltenreich.skeletonlayout.SkeletonConfig
import dimens.dp

/** The look of the app's loading skeletons: the library's default with rounded blocks. */
object MaterialSkeletonTransform {
    fun create(context: Context, radiusDp: Int): SkeletonConfig =
        SkeletonConfig.default(context).apply { maskCornerRadius = radiusDp.toFloat().dp(context) }
}
