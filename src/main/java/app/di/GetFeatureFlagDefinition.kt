/*
 * Produces a GetFeatureFlag instance whose repository is looked up in the Koin scope; parameters
 * are not read.
 */
package app.di

import usecases.GetFeatureFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFeatureFlagDefinition {
    val instance: (Scope, ParametersHolder) -> GetFeatureFlag = { s, _ ->
        GetFeatureFlag(
            repository = s.get(),
        )
    }
}
