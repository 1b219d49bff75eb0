/*
 * Creates a ContextService around the Android Context resolved from the Koin scope; resolution
 * throws without a Context definition.
 */
package app.di

import android.content.Context
import appservices.ContextService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.SingleContextServiceDefinition(params: ParametersHolder): ContextService =
    ContextService(
        get<Context>()
    )
