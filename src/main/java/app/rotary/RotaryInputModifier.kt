package app.rotary

import b0.d_2
import app.rotary.e_2

/**
 * Attaches [onRotaryScrollEvent] to this modifier through a [RotaryInputElement].
 *
 * @param onRotaryScrollEvent for receiving rotary scroll events.
 */
public fun d_2.rotaryInput(
    onRotaryScrollEvent: (e_2) -> Boolean,
): d_2 {
    // Only the post-scroll handler is set; the pre-scroll slot is null, so z always returns false.
    return this.m(
        RotaryInputElement(
            onRotaryScrollEvent = onRotaryScrollEvent,
            onPreRotaryScrollEvent = null,
        ),
    )
}
