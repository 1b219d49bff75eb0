/*
 * Builds a NotificationViewModel for Koin: five dependencies come from the scope, and the last
 * argument is a boolean read from the app's resources.
 */
package app.di

import es.velvitro.secdigilib.R
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, NotificationViewModel> {
    /**
     * The flag is read from the application's base context on every call, so it follows the
     * resource qualifiers matching the configuration at that moment; androidApplication() needs
     * Koin started with an Android context.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): NotificationViewModel =
        NotificationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            // Whether the device uses the wide layout
            scope.androidApplication().baseContext.resources.getBoolean(R.bool.isWide),
        )
}
