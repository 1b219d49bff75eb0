/*
 * Returns a new GetRecordDetails built on the MainRepository that the scope resolves by type;
 * params is never read.
 */
package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetRecordDetails

internal object FactoryGetRecordDetailsDefinition : Function2<Scope, ParametersHolder, GetRecordDetails> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordDetails = GetRecordDetails(scope.get<MainRepository>())
}
