/*
 * Builds a SettingsRepository for Koin from two dependencies resolved in the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SettingsRepository

@Suppress("ClassName")
internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    /**
     * Each get() resolves the type of its own constructor parameter, left to right.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SettingsRepository =
        SettingsRepository(scope.get(), scope.get())
}
