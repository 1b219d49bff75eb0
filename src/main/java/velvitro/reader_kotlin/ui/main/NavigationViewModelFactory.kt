/*
 * Gives the NavigationViewModel held in the activity's view-model store, so screens of one
 * activity share it; Koin creates it on the first call.
 */
package velvitro.reader_kotlin.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> NavigationViewModel {
    override operator fun invoke(): NavigationViewModel {
        val store = activity.viewModelStore
        // Extras come from the caller's producer when there is one, and otherwise from the
        // activity's defaults.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The qualifier selects which Koin definition builds the model.
        return resolveViewModel(NavigationViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
