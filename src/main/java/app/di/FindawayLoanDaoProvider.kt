/*
 * Returns the findawayLoanDao property of the AppDatabase resolved from the Koin scope, exposing
 * it to injection as a FindawayLoanDao.
 */
package app.di

import app.findaway.FindawayLoanDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FindawayLoanDaoProvider : Function2<Scope, ParametersHolder, FindawayLoanDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): FindawayLoanDao {
        return single.get<AppDatabase>().findawayLoanDao
    }
}
