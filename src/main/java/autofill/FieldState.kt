package autofill

/**
 * Both presenter and onValueChange may be null; fillField skips nodes without a callback.
 */
internal data class FieldState(
    val children: List<AutofillType>,
    val presenter: f0.i_2?,
    val onValueChange: ((String) -> Unit)?
) { companion object }
