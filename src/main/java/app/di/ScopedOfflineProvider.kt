/*
 * Creates a DownloadsUseCase over the user.UserRepository resolved from the given Koin scope,
 * ignoring call parameters.
 */
package app.di

import library.DownloadsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository

internal val ScopedOfflineProvider : (Scope,ParametersHolder)->DownloadsUseCase = { s, _ ->
    DownloadsUseCase(s.get(UserRepository::class))

}
