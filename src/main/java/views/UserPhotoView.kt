package views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.data.UserSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.velvitro.secdigilib.R
import org.koin.java.KoinJavaComponent

/**
 * The patron's profile picture, round; the stored picture's URL is read again on each
 * refreshPhoto, so a changed picture shows.
 */
class UserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun refreshPhoto() {
        val url = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getUserInfo()?.profilePictureUrl
        Glide.with(this)
            .load(url?.ifEmpty { null })
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.i_user_photo_24)
            .error(R.drawable.i_user_photo_24)
            .into(this)
    }
}
