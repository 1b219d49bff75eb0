/*
 * Builds an ObserveRecordsByFilterUseCase for Koin, resolving its one constructor argument from
 * the scope.
 */
package app.di

import bookshelf.usecases.ObserveRecordsByFilterUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Silences the ClassName inspection for this object.
 */
@Suppress("ClassName")
internal object ObserveRecordsByFilterUseCaseDefinition2 : Function2<Scope, ParametersHolder, ObserveRecordsByFilterUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ObserveRecordsByFilterUseCase =
        ObserveRecordsByFilterUseCase(scope.get())
}
