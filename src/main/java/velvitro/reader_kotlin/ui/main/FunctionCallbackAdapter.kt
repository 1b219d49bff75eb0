package velvitro.reader_kotlin.ui.main

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a callback; two adapters are equal when they wrap equal functions.
class FunctionCallbackAdapter(private val function: () -> Any?) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun shouldKeepOnScreen(): Boolean = function() == true

    /**
     * Both interfaces are required, so a KeepOnScreenCondition that is not a FunctionAdapter never compares
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * This is derived from the same delegate as equals, so equal adapters hash alike in sets and
     * maps.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
