package app.di

import app.config2.MainRepository
import records.GetRecordHolds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionY0 : Function2<Scope, ParametersHolder, GetRecordHolds> {
    /**
     * GetRecordHolds reads through MainRepository resolved from the given scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordHolds = GetRecordHolds(p1.get<MainRepository>())
}
