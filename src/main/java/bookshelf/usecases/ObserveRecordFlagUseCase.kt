/*
 * Streams a repository boolean for given flags, always passing true as second argument.
 */
package bookshelf.usecases

import app.config2.RecordRepository
import kotlinx.coroutines.flow.Flow

class ObserveRecordFlagUseCase(private val repository: RecordRepository) {

    operator fun invoke(flags: Int): Flow<Boolean> {
        return repository.getRecordFlag(flags, true)
    }
}
