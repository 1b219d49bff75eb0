/*
 * Creates a PlaybackDownloads bound to the UserSettings resolved from the given Koin scope,
 * ignoring call parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackDownloads
import app.data.UserSettings

internal val FactoryDownloadProvider : (Scope,ParametersHolder)->PlaybackDownloads = { s,_ ->
    PlaybackDownloads(
        settings = s.get(UserSettings::class)
    )
}
