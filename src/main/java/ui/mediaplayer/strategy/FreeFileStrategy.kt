/*
 * Gives BasePlayerStrategy a Media3 controller bound to FreeFileMediaPlayerService through a
 * session token; all other playback behaviour comes from the base class.
 */
package ui.mediaplayer.strategy

import android.content.ComponentName
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import usecase.GetChaptersUseCase
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeFileMediaPlayerService

class FreeFileStrategy(
    context: Context,
    getChaptersUseCase: GetChaptersUseCase
) : BasePlayerStrategy(context, getChaptersUseCase) {

    /**
     * The returned future completes once the controller has connected to this service's session.
     */
    override fun buildControllerAsync(): ListenableFuture<MediaController> {
        return MediaController
            .Builder(
                context,
                SessionToken(
                    context,
                    ComponentName(
                        context,
                        FreeFileMediaPlayerService::class.java
                    )
                )
            )
            .buildAsync()
    }

}
