package testsupport

import android.app.Application
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService

/** As Android does, a bind to the player's media session service reaches it (the audio and video players); the caller destroys it. */
fun bindPlayerService(): ServiceController<FreeURLMediaPlayerService> {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, FreeURLMediaPlayerService::class.java.name)
    val service = Robolectric.buildService(FreeURLMediaPlayerService::class.java).create()
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.get().onBind(intent))
    return service
}
