/*
 * Builds a GetClientLibrary for Koin, passing in the one dependency resolved from the calling
 * scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetClientLibrary

/**
 * Silences the ClassName inspection for this object.
 */
@Suppress("ClassName")
internal object GetClientLibraryDefinition2 : Function2<Scope, ParametersHolder, GetClientLibrary> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetClientLibrary =
        GetClientLibrary(scope.get())
}
