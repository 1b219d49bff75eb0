/*
 * Supplies NotificationManagerCompat to Koin through NotificationManagerCompat.from applied to the
 * application's base context, ignoring any passed parameters.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationCompatProvider : (Scope, ParametersHolder) -> NotificationManagerCompat {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        NotificationManagerCompat.from(scope.androidApplication().baseContext)
}
