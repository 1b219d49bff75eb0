/*
 * Creates a RecordMapper for Koin, pulling its single constructor argument from the resolving
 * scope.
 */
package app.di

import mapper.RecordMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordMapperDefinition : Function2<Scope, ParametersHolder, RecordMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordMapper {
        return RecordMapper(scope.get())
    }
}
