/*
 * Returns the patron repository's sync-enabled flow for the given boolean argument.
 */
package usecases

import app.config2.PatronRepository
import kotlinx.coroutines.flow.Flow

class GetSyncEnabled(private val repository: PatronRepository) {
    operator fun invoke(flag: Boolean): Flow<Boolean> {
        return repository.getSyncEnabled(flag)
    }
}
