/*
 * Supplies the DrawerViewModel for an activity: each call of this function object collects the
 * activity's view-model store, creation extras and Koin scope, and hands them to Koin, which
 * returns the stored instance or creates one.
 */
package velvitro.reader_kotlin.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DrawerViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> DrawerViewModel {
    override operator fun invoke(): DrawerViewModel {
        val store = activity.viewModelStore
        // A supplied producer overrides the activity's defaults and is run on every call.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(DrawerViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
