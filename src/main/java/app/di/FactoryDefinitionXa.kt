package app.di

import app.config2.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetRecordDetails

internal object FactoryDefinitionXa : Function2<Scope, ParametersHolder, GetRecordDetails> {
    /**
     * GetRecordDetails over MainRepository; a new instance for each call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordDetails = GetRecordDetails(p1.get<MainRepository>())
}
