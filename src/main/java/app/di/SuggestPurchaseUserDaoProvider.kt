/*
 * Exposes the suggestPurchaseUserDao property of the AppDatabase resolved from the Koin scope
 * under the ListStore type that consumers request.
 */
package app.di

import app.store.ListStore
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuggestPurchaseUserDaoProvider : Function2<Scope, ParametersHolder, ListStore> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): ListStore {
        return single.get<AppDatabase>().suggestPurchaseUserDao
    }
}
