/*
 * Exposes the holdsDao property of the AppDatabase resolved from the Koin scope under the
 * ItemStore type, which is what consumers must request.
 */
package app.di

import app.store.ItemStore
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldsDaoProvider : Function2<Scope, ParametersHolder, ItemStore> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): ItemStore {
        return single.get<AppDatabase>().holdsDao
    }
}
