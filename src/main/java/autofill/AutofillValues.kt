/*
 * Thin pass-through helpers over ViewStructure and AutofillValue, so callers query value kinds and
 * set autofill ids, hints and types in one place.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

internal object AutofillValues {
    fun getAutofillId(structure: ViewStructure): AutofillId? =
        structure.autofillId

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) =
        structure.setAutofillHints(hints)

    /**
     * Gives the node a virtual id under the parent's id, as used for children that are not real
     * views.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) =
        structure.setAutofillId(parent, virtualId)

    fun setAutofillType(structure: ViewStructure, type: Int) =
        structure.setAutofillType(type)

    fun isDate(value: AutofillValue): Boolean =
        value.isDate

    fun isList(value: AutofillValue): Boolean =
        value.isList

    fun isText(value: AutofillValue): Boolean =
        value.isText
    
    /**
     * Check isText first, since AutofillValue throws for non-text values.
     */
    fun getTextValue(value: AutofillValue): CharSequence
        = value.textValue

    fun isToggle(value: AutofillValue): Boolean =
        value.isToggle
}
