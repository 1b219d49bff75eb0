/*
 * Creates a PlaybackNotifier bound to the UserSettings resolved from the given Koin scope,
 * ignoring call parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackNotifier
import app.data.UserSettings

internal val ScopedPlayerProvider : (Scope,ParametersHolder)->PlaybackNotifier = { s, _ ->
    PlaybackNotifier(s.get(UserSettings::class))
}
