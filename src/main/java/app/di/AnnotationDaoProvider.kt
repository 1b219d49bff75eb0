/*
 * Supplies an AnnotationDao in Koin's definition signature by resolving AppDatabase from the scope
 * and returning its annotationDao property.
 */
package app.di

import app.annotations.AnnotationDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnnotationDaoProvider : Function2<Scope, ParametersHolder, AnnotationDao> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): AnnotationDao {
        return single.get<AppDatabase>().annotationDao
    }
}
