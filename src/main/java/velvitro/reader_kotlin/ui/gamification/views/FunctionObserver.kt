/*
 * Adapts a Kotlin function into a LiveData Observer that hands each changed value to it.
 */
package velvitro.reader_kotlin.ui.gamification.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<R>(private val f: (R) -> Unit) : Observer<R>,
    FunctionAdapter {

    override fun onChanged(value: R) {
        f(value)
    }

    override fun getFunctionDelegate(): Function<*> = f

    /**
     * Equal when the other observer is also a FunctionAdapter with an equal delegate, so two
     * wrappers of one lambda match and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
