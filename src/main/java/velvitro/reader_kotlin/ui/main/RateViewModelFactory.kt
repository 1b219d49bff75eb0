/*
 * Turns an activity plus an optional Koin qualifier, extras producer and parameters into a
 * function that returns the activity-scoped RateViewModel, which Koin creates on first use and
 * reuses afterwards.
 */
package velvitro.reader_kotlin.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RateViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> RateViewModel {
    override operator fun invoke(): RateViewModel {
        val store = activity.viewModelStore
        // The producer, if given, is invoked on every call, even when the model already exists.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(RateViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
