/*
 * Provides the SettingsNotificationsViewModel that belongs to an activity: every invocation
 * gathers the store, extras and Koin scope and asks Koin for the model, which the store keeps
 * after it is first created.
 */
package velvitro.reader_kotlin.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SettingsNotificationsViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> SettingsNotificationsViewModel {
    override operator fun invoke(): SettingsNotificationsViewModel {
        // This must run once the activity has an application, or the store access throws
        // IllegalStateException.
        val store = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The parameters reach the constructor only when the model is created.
        return resolveViewModel(SettingsNotificationsViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
