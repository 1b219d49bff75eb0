package loans

import app.data.ReaderDao
import app.loans.LoanRecord
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * Finds the patron's loan of a title among those kept on the device.
 */
class LoanLookup {

    private val localDataSource: ReaderDao by KoinJavaComponent.inject(ReaderDao::class.java)

    /** The loan of the title id (recordId, or recordId_issueDate for an issue), or null. */
    fun findLoan(id: String): LoanRecord? = runBlocking {
        localDataSource.getLoanByRecordId(id.substringBefore('_'))
            ?.takeIf { it.issueDate.isNullOrEmpty() || it.issueDate == id.substringAfter('_', "") }
    }
}
