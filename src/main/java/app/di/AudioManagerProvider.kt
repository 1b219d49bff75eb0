/*
 * Supplies the platform AudioManager to Koin by looking up the audio system service on the
 * application's base context and casting the result.
 */
package app.di

import android.content.Context
import android.media.AudioManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioManagerProvider : (Scope, ParametersHolder) -> AudioManager {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        scope.androidApplication().baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
