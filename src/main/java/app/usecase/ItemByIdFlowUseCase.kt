/*
 * Exposes, as a callable, the repository's Flow of the RecordBook with the given id.
 */
package app.usecase

import app.config2.VelvitroRepository
import app.loans.RecordBook
import kotlinx.coroutines.flow.Flow

class ItemByIdFlowUseCase (private val repository: VelvitroRepository) {
    operator fun invoke(id: String): Flow<RecordBook> = repository.getItemById(id)


}
