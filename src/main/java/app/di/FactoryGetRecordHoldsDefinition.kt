/*
 * Each call constructs a GetRecordHolds over the unqualified MainRepository from the scope,
 * leaving params unread.
 */
package app.di

import app.config2.MainRepository
import records.GetRecordHolds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetRecordHoldsDefinition : Function2<Scope, ParametersHolder, GetRecordHolds> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordHolds = GetRecordHolds(scope.get<MainRepository>())
}
