/*
 * Returns the repository's activity item stream for a member, passing memberId through as given,
 * including null.
 */
package app.usecase2

import app.config2.AppRepository
import kotlinx.coroutines.flow.Flow
import domain.ActivityItem

class GetMembersUseCase(private val repository: AppRepository) {
    operator fun invoke(memberId: String?): Flow<List<ActivityItem>> = repository.getActivityItems(memberId)
}
