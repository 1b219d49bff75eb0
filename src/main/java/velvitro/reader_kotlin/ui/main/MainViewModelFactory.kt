/*
 * Resolves the MainViewModel through Koin against the hosting activity's view-model store, so
 * repeated calls on the same activity share one instance.
 */
package velvitro.reader_kotlin.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> MainViewModel {
    override operator fun invoke(): MainViewModel {
        val store = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // A null key leaves the store key to the library's default, and the parameters only matter
        // when a new instance is built.
        return resolveViewModel(MainViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
