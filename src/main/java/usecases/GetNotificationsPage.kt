/*
 * Requests a page of holds between start and end; both bounds are nullable and passed on as given.
 */
package usecases

import app.config2.HoldRepository
import app.model.Hold
import kotlinx.coroutines.flow.Flow

class GetNotificationsPage(private val repository: HoldRepository) {
    operator fun invoke(start: Int?, end: Int?): Flow<List<Hold>> {
        return repository.getHoldsPage(start, end)
    }
}
