/*
 * Builds the AppDatabase for Koin by resolving a Context from the same scope and passing it to
 * AppDatabase.getInstance.
 */
package app.di

import android.content.Context
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseProvider : (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AppDatabase.getInstance(scope.get<Context>(Context::class, null, null))
}
