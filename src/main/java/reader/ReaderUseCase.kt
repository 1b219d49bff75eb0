package reader

import android.content.Context
import dr.EpubBook
import dr.ReaderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens a loan's book for the reader, off the main thread.
 */
class ReaderUseCase(private val repository: ReaderRepository) {

    suspend fun openBook(context: Context, recordId: String): EpubBook =
        withContext(Dispatchers.IO) { repository.getBook(context, recordId) }
}
