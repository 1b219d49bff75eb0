package reading

import app.config2.ReadingProgressRepository
import app.progress.ReadingProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Where the patron left a book, and the position kept when the reader closes (sent even after the
 * reader has gone).
 */
class ReadingProgressUseCase(private val repository: ReadingProgressRepository) {

    suspend fun getLastReading(bookId: String): ReadingProgress? = repository.getLastReading(bookId)

    fun saveProgress(progress: ReadingProgress) = CoroutineScope(Dispatchers.IO).launch { repository.postLastUses(progress) }
}
