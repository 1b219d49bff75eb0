/*
 * Builds LibrarySettings from the Android application's base context and the PreferencesStore
 * resolved from the same Koin scope; androidApplication() fails unless an Android context was
 * given to Koin.
 */
package app.di

import app.preferences.PreferencesStore
import settings.LibrarySettings
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleContextProvider : Function2<Scope, ParametersHolder, LibrarySettings> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): LibrarySettings =
        LibrarySettings(
            single.androidApplication().baseContext,
            single.get<PreferencesStore>(),
        )
}
