/*
 * Returns the patron repository's flow for a feature flag, given a boolean argument.
 */
package usecases

import app.config2.PatronRepository
import kotlinx.coroutines.flow.Flow

class GetFeatureFlag(private val repository: PatronRepository) {
    operator fun invoke(flag: Boolean): Flow<Boolean>{
        return repository.getFeatureFlag(flag)
    }
}
