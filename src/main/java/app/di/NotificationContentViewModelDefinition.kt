/*
 * Builds a NotificationContentViewModel for Koin from two dependencies resolved in the calling
 * scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object NotificationContentViewModelDefinition : Function2<Scope, ParametersHolder, NotificationContentViewModel> {
    /**
     * The two lookups are typed by the constructor parameters they fill, in the same order.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): NotificationContentViewModel =
        NotificationContentViewModel(
            scope.get(),
            scope.get(),
        )
}
