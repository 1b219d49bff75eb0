/*
 * Creates a PlaybackSession bound to the UserSettings resolved from the given Koin scope, ignoring
 * call parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackSession
import app.data.UserSettings

internal val FactoryPlaybackProvider : (Scope,ParametersHolder)->PlaybackSession = { s,_ ->
    PlaybackSession(
        settings = s.get(UserSettings::class)
    )
}
