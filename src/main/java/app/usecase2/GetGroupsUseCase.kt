/*
 * Exposes the repository's groups stream unchanged, as a use case invoked like a function.
 */
package app.usecase2

import app.config2.AppRepository
import kotlinx.coroutines.flow.Flow
import domain.GroupsInfo

class GetGroupsUseCase(private val repository: AppRepository) {
    operator fun invoke(): Flow<GroupsInfo> = repository.getGroups()
}
