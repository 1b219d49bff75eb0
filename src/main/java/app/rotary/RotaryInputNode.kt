/*
 * Modifier node that receives rotary scroll events and hands each one to the matching stored
 * callback. When that callback is null it returns false, so the event is not consumed. Both
 * callbacks are mutable so that RotaryInputElement.update can swap them on a live node.
 */
package app.rotary

import androidx.compose.ui.input.rotary.RotaryScrollEvent

internal class RotaryInputNode(
    private var onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
    private var onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
) : androidx.compose.ui.Modifier.Node(), androidx.compose.ui.input.rotary.RotaryInputModifierNode {

    /**
     * Setters let update() update a live node in place instead of creating a new one.
     */
    fun setOnRotaryScrollEvent(onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onRotaryScrollEvent = onRotaryScrollEvent
    }

    fun setOnPreRotaryScrollEvent(onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onPreRotaryScrollEvent = onPreRotaryScrollEvent
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // A null callback yields false, not an exception.
        return onRotaryScrollEvent?.invoke(event) ?: false
    }

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return onPreRotaryScrollEvent?.invoke(event) ?: false
    }
}
