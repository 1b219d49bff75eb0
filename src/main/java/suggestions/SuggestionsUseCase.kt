package suggestions

import app.model.PurchaseStatus
import app.model.PurchaseSuggestion

/** Keeps the suggestions whose status is selected in the status filter; a status not in it is shown. */
class SuggestionsUseCase {

    operator fun invoke(suggestions: List<PurchaseSuggestion>, statusSelections: Map<PurchaseStatus, Boolean>): List<PurchaseSuggestion> =
        suggestions.filter { statusSelections[it.status] != false }
}
