package app.rotary

import app.rotary.e_2

internal class RotaryInputNode(
    private var onRotaryScrollEvent: ((e_2) -> Boolean)?,
    private var onPreRotaryScrollEvent: ((e_2) -> Boolean)?,
) : b0.d_2.c_2(), o0.c_2 {

    /**
     * Setters let s update a live node in place instead of creating a new one.
     */
    fun setOnRotaryScrollEvent(onRotaryScrollEvent: ((e_2) -> Boolean)?) {
        this.onRotaryScrollEvent = onRotaryScrollEvent
    }

    fun setOnPreRotaryScrollEvent(onPreRotaryScrollEvent: ((e_2) -> Boolean)?) {
        this.onPreRotaryScrollEvent = onPreRotaryScrollEvent
    }

    /**
     * Returns false when no handler is set, reporting the event as not handled.
     */
    override fun x(event: e_2): Boolean {
        return onRotaryScrollEvent?.invoke(event) ?: false
    }

    /**
     * Same rule for the pre-scroll handler: null means false.
     */
    override fun z(event: e_2): Boolean {
        return onPreRotaryScrollEvent?.invoke(event) ?: false
    }
}
