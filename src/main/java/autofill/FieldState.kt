/*
 * Holds one autofillable field's types, optional bounds and optional callback that receives filled
 * text.
 */
package autofill

import androidx.compose.ui.autofill.AutofillType

internal data class FieldState(
    val children: List<AutofillType>,
    val presenter: androidx.compose.ui.geometry.Rect?,
    val onValueChange: ((String) -> Unit)?
) { companion object }
