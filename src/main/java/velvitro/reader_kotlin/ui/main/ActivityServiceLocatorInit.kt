/*
 * Resolves an Analytics instance from the Koin container reached through the given component
 * callbacks, passing the optional qualifier and parameters through unchanged on every call.
 */
package velvitro.reader_kotlin.ui.main

import analytics.Analytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityServiceLocatorInit(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Analytics {

    /**
     * Each invocation does a new lookup, so which instance comes back depends on how Analytics is
     * defined in Koin.
     */
    override fun invoke(): Analytics {
        return callbacks.getKoin().get(Analytics::class, qualifier, parameters)
    }
}
