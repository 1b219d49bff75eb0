/*
 * Compose modifier element that carries two optional rotary scroll callbacks. create builds a
 * RotaryInputNode from them, and update pushes new callbacks into an existing node instead of
 * replacing it. Compose uses equals and hashCode, which look only at the two lambdas, to decide
 * whether update runs.
 */
package app.rotary

import androidx.compose.ui.input.rotary.RotaryScrollEvent
import androidx.compose.ui.node.ModifierNodeElement

internal class RotaryInputElement(
    private val onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
    private val onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
) : ModifierNodeElement<RotaryInputNode>() {

    override fun create(): RotaryInputNode {
        return RotaryInputNode(
            onRotaryScrollEvent = onRotaryScrollEvent,
            onPreRotaryScrollEvent = onPreRotaryScrollEvent,
        )
    }

    override fun update(node: RotaryInputNode) {
        node.setOnRotaryScrollEvent(onRotaryScrollEvent)
        node.setOnPreRotaryScrollEvent(onPreRotaryScrollEvent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotaryInputElement) return false
        // Lambdas usually compare by identity, so a lambda created anew on recomposition makes the
        // elements unequal and leads to update.
        if (onRotaryScrollEvent != other.onRotaryScrollEvent) return false
        if (onPreRotaryScrollEvent != other.onPreRotaryScrollEvent) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with both callbacks null the result is 0; with only the pre-scroll one set, it
        // is that lambda's hash.
        var result = onRotaryScrollEvent?.hashCode() ?: 0
        result = 31 * result + (onPreRotaryScrollEvent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RotaryInputElement(" +
            "onRotaryScrollEvent=$onRotaryScrollEvent, " +
            "onPreRotaryScrollEvent=$onPreRotaryScrollEvent" +
            ")"
    }
}
