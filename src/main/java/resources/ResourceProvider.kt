package resources

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.StringRes

/** The app's resources, for view models that must not hold a context. */
class ResourceProvider(private val context: Context) {

    fun getBoolean(@BoolRes id: Int): Boolean = context.resources.getBoolean(id)

    fun getString(@StringRes id: Int): String = context.getString(id)
}
