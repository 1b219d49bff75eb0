package suggestions

import app.config2.MainRepository
import app.model.PurchaseSuggestion
import kotlinx.coroutines.flow.Flow

/** The patron's purchase suggestions on the library's server: the list and the deletion of one. */
class SuggestionsRepository(private val mainRepository: MainRepository) {

    fun getSuggestions(): Flow<List<PurchaseSuggestion>> = mainRepository.getPurchaseSuggestions()

    fun deleteSuggestion(suggestion: PurchaseSuggestion): Flow<PurchaseSuggestion> =
        mainRepository.deletePurchaseSuggestion(suggestion.id)
}
