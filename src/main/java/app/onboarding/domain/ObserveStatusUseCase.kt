/*
 * Exposes the repository's user groups flow, whose values may be null.
 */
package app.onboarding.domain

import app.config2.UserGroupRepository
import app.usergroup.model.UserGroups
import kotlinx.coroutines.flow.Flow

class ObserveStatusUseCase(private val repository: UserGroupRepository) {

    operator fun invoke(): Flow<UserGroups?> = repository.userGroups
}
