package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.RotaryScrollEvent

/**
 * Attaches [onRotaryScrollEvent] to this modifier through a [RotaryInputElement].
 *
 * @param onRotaryScrollEvent for receiving rotary scroll events.
 */
public fun Modifier.rotaryInput(
    onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean,
): Modifier {
    // Only the post-scroll handler is set; the pre-scroll slot is null, so onPreRotaryScrollEvent always returns false.
    return this.then(
        RotaryInputElement(
            onRotaryScrollEvent = onRotaryScrollEvent,
            onPreRotaryScrollEvent = null,
        ),
    )
}
