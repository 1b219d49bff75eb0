/*
 * Builds a BookshelfRecordsUseCase for Koin, taking its single dependency from the scope that is
 * resolving it.
 */
package app.di

import bookshelf.BookshelfRecordsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object BookshelfRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, BookshelfRecordsUseCase> {
    /**
     * The dependency is looked up by the type of the use case's constructor parameter.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BookshelfRecordsUseCase =
        BookshelfRecordsUseCase(scope.get())
}
