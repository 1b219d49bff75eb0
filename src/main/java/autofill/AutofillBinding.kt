/*
 * Wraps a view and its autofill tree, marking the view important for autofill when built.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager

internal class AutofillBinding(val view: View, val tree: AutofillTree): AutofillHost {
    /**
     * Construction throws if the context has no autofill service.
     */
    val manager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java) ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
