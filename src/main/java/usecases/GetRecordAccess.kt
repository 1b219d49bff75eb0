/*
 * Fetches loan access for a record, choosing the repository call by whether a checkout id is
 * present.
 */
package usecases

import app.config2.VelvitroRepository
import app.model.CheckoutLoan
import kotlinx.coroutines.flow.Flow

class GetRecordAccess(private val repository: VelvitroRepository) {
    operator fun invoke(recordId: String, format: String?, checkoutId: String?, from: String): Flow<CheckoutLoan> {
        // A null or empty checkoutId both fall back to the lookup without an id.
        return if(checkoutId.isNullOrEmpty()) {
            repository.getRecordAccess(recordId, format, from)
        } else {
            repository.getRecordAccessWithId(recordId, checkoutId, format, from)
        }
    }
}
