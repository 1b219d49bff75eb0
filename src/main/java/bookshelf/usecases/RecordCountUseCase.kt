/*
 * Returns the repository's record count synchronously, not as a flow.
 */
package bookshelf.usecases

import app.config2.RecordRepository

class RecordCountUseCase(private val repository: RecordRepository) {

    operator fun invoke(): Int {
        return repository.getRecordCount()
    }
}
