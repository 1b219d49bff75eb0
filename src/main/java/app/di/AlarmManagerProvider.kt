/*
 * Supplies the platform AlarmManager to Koin by looking up the alarm system service on the
 * application's base context and casting the result.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmManagerProvider : (Scope, ParametersHolder) -> AlarmManager {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        scope.androidApplication().baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
