/*
 * Supplies a LoanDao in Koin's definition signature by resolving AppDatabase from the scope and
 * reading its loanDao property.
 */
package app.di

import app.dao.LoanDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoanDaoProvider : Function2<Scope, ParametersHolder, LoanDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): LoanDao {
        return single.get<AppDatabase>().loanDao
    }
}
