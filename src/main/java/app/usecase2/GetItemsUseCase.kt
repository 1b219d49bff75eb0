/*
 * Exposes the repository's stream of user group lists unchanged, as an invocable use case.
 */
package app.usecase2

import app.config2.AppRepository
import kotlinx.coroutines.flow.Flow
import domain.UserGroupsInfo

class GetItemsUseCase(private val repository: AppRepository) {
    operator fun invoke(): Flow<List<UserGroupsInfo>> = repository.getUserGroups()
}
